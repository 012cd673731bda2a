/*
 * Gives typed access to the views of one configuration layout. inflate builds that layout without
 * a parent and hands it to bind. bind looks up 19 child IDs in a fixed order, throws
 * NullPointerException at the first one absent, and casts each result into the matching
 * constructor parameter. The root is kept so getRoot can return it.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.jx.jztoolpro.R;

/**
 * Holds the views of a row with a checkbox and two switches (layout activity_config_parameter);
 * the outer root layout is kept for getRoot().
 */
public final class SwitchRowBinding {
   public final ImageView backButton;
   public final CheckBox ecLockBox;
   public final ConstraintLayout gameRow;
   public final View statusBarSpace;
   public final Switch antiAliasingToggle;
   public final Switch shadowToggle;
   public final TextView antiAliasingSettingView;
   public final TextView applyPermissionView;
   public final TextView ecLockView;
   public final TextView shadowSettingView;
   public final TextView fpsSpinner;
   public final TextView gameSpinner;
   public final TextView qualitySpinner;
   public final TextView styleSpinner;
   public final TextView resolutionSpinner;
   public final TextView soundSpinner;
   public final TextView versionSpinner;
   public final TextView startButton;
   public final TextView tutorialView;
   /**
    * Declared last but assigned first; bind sets it to the very view it searched, and getRoot
    * returns it.
    */
   public final ConstraintLayout rootLayout;

   public SwitchRowBinding(
      ConstraintLayout rootLayout,
      ImageView backButton,
      CheckBox ecLockBox,
      ConstraintLayout gameRow,
      View statusBarSpace,
      Switch antiAliasingToggle,
      Switch shadowToggle,
      TextView antiAliasingSettingView,
      TextView applyPermissionView,
      TextView ecLockView,
      TextView shadowSettingView,
      TextView fpsSpinner,
      TextView gameSpinner,
      TextView qualitySpinner,
      TextView styleSpinner,
      TextView resolutionSpinner,
      TextView soundSpinner,
      TextView versionSpinner,
      TextView startButton,
      TextView tutorialView
   ) {
      this.rootLayout = rootLayout;
      this.backButton = backButton;
      this.ecLockBox = ecLockBox;
      this.gameRow = gameRow;
      this.statusBarSpace = statusBarSpace;
      this.antiAliasingToggle = antiAliasingToggle;
      this.shadowToggle = shadowToggle;
      this.antiAliasingSettingView = antiAliasingSettingView;
      this.applyPermissionView = applyPermissionView;
      this.ecLockView = ecLockView;
      this.shadowSettingView = shadowSettingView;
      this.fpsSpinner = fpsSpinner;
      this.gameSpinner = gameSpinner;
      this.qualitySpinner = qualitySpinner;
      this.styleSpinner = styleSpinner;
      this.resolutionSpinner = resolutionSpinner;
      this.soundSpinner = soundSpinner;
      this.versionSpinner = versionSpinner;
      this.startButton = startButton;
      this.tutorialView = tutorialView;
   }

   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   /**
    * Inflating with a null parent and attachToRoot false leaves the root detached, its layout
    * parameters not resolved against any parent, so the caller must attach getRoot() to a window
    * or container itself.
    */
   public static SwitchRowBinding inflate(LayoutInflater inflater) {
      return bind(inflater.inflate(R.layout.activity_config_parameter, null, false));
   }

   /**
    * Looks the views up in the constructor's order (alphabetical by ID) and fails on the first one
    * missing.
    */
   public static SwitchRowBinding bind(View view) {
      // ids[i] maps to constructor parameter i + 1, right after the root. ids[3]
      // (sp_full_head_view) becomes statusBarSpace, which is why v[3] is passed without a cast,
      // and ids[18] (tv_tutorial) becomes tutorialView. Reordering or inserting an ID shifts every
      // later view into the wrong field.
      int[] ids = {R.id.btn_about_back, R.id.check_box_ec, R.id.cl_game, R.id.sp_full_head_view,
            R.id.switch_anti_aliasing, R.id.switch_shadow, R.id.tv_anti_aliasing_setting, R.id.tv_apply_permission,
            R.id.tv_ec_lock, R.id.tv_shadow_setting, R.id.tv_spinner_fps, R.id.tv_spinner_game,
            R.id.tv_spinner_image_quality, R.id.tv_spinner_painting_style, R.id.tv_spinner_resolution,
            R.id.tv_spinner_sound, R.id.tv_spinner_version, R.id.tv_start, R.id.tv_tutorial};
      View[] v = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         v[i] = ViewBindings.findChildViewById(view, ids[i]);
         // Checked inside the loop so the first absent view aborts the bind; later IDs are not
         // looked up, and the message carries the full resource name of that one ID.
         if (v[i] == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
         }
      }
      // A root that is not a ConstraintLayout, or a found view of another class than its parameter
      // expects, fails here with ClassCastException instead of the missing-view error.
      return new SwitchRowBinding((ConstraintLayout) view, (ImageView) v[0], (CheckBox) v[1], (ConstraintLayout) v[2], v[3],
            (Switch) v[4], (Switch) v[5], (TextView) v[6], (TextView) v[7], (TextView) v[8], (TextView) v[9],
            (TextView) v[10], (TextView) v[11], (TextView) v[12], (TextView) v[13], (TextView) v[14],
            (TextView) v[15], (TextView) v[16], (TextView) v[17], (TextView) v[18]);
   }
}
