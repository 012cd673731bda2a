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
    * Depth-first visit that appends src to sortedNodes only after everything reachable from it, so each
    * node follows its successors. pathNodes holds the current recursion path; sortedNodes holds finished
    * nodes.
    */
   public final void visit(T src, ArrayList<T> sortedNodes, HashSet<T> pathNodes) {
      if (sortedNodes.contains(src)) {
         return;
      }
      // src is still on the current path, so the edges loop back to it.
      if (pathNodes.contains(src)) {
         throw new RuntimeException("This graph contains cyclic dependencies");
      }
      pathNodes.add(src);

      ArrayList<T> dests = edges.getOrDefault(src, null);
   
      if (dests != null) {
         for (int i = 0, count = dests.size(); i < count; i++) {
            visit(dests.get(i), sortedNodes, pathNodes);
         }
      }
      // Leaving the path lets another branch reach src later without a false cycle report.
      pathNodes.remove(src);
      // 弧尾入栈(sortedNodes)
      sortedNodes.add(src);
   }
}
