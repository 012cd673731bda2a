package app.util;

import androidx.collection.SimpleArrayMap;

import androidx.core.util.Pools;

import java.util.ArrayList;
import java.util.HashSet;

public final class TopoSorter<T> {
   public final Pools.SimplePool buffer = new Pools.SimplePool<>(10);
   public final SimpleArrayMap<T, ArrayList<T>> edges = new SimpleArrayMap<>();
   public final ArrayList<T> ordered = new ArrayList<>();
   public final HashSet<T> visiting = new HashSet<>();

   /**
    * Depth-first visit that appends src to overs only after everything reachable from it, so each
    * node follows its successors. toVisit holds the current recursion path; overs holds finished
    * nodes.
    */
   public final void visit(T src, ArrayList<T> overs, HashSet<T> toVisit) {
      if (overs.contains(src)) {
         return;
      }
      // src is still on the current path, so the edges loop back to it.
      if (toVisit.contains(src)) {
         throw new RuntimeException("This graph contains cyclic dependencies");
      }
      toVisit.add(src);

      ArrayList<T> dests = edges.getOrDefault(src, null);
   
      if (dests != null) {
         for (int i = 0, count = dests.size(); i < count; i++) {
            visit(dests.get(i), overs, toVisit);
         }
      }
      // Leaving the path lets another branch reach src later without a false cycle report.
      toVisit.remove(src);
      // 弧尾入栈(overs)
      overs.add(src);
   }
}
