/*
 * Wraps the views of one inflated layout as typed fields so callers skip repeated ID lookups. bind
 * is the entry point. It finds 25 child IDs under the given root and fails on the first one
 * absent. It passes 23 of them with the root to the constructor, then fills the ten mutable alias
 * fields, two of them from lookups the constructor never receives.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.jx.jztoolpro.R;

public final class CardBinding {
   public final ConstraintLayout rootLayout;
   public final ImageView primaryImage;
   public final ImageView secondaryImage;
   public final TextView headerTextView;
   public final View dividerView;
   public final ImageView badgeImage;
   public final Group contentGroup;
   public final TextView subtitleView;
   public final TextView detailView;
   public final ImageView thumbnailView;
   public final TextView sourceView;
   public final TextView valueView;
   public final TextView labelView;
   public final TextView statusView;
   public final TextView noteView;
   public final TextView amountView;
   public final TextView countView;
   public final TextView rateView;
   public final TextView titleView;
   public final TextView authorView;
   public final TextView dateView;
   public final TextView footerView;
   public final TextView actionView;
   public final TextView extraView;

   // 个人页 fragment_personal 中按用途取的别名：tv_mine_ticket、mine_head_image、tv_mine_show_version、
   // tv_mine_about、tv_mine_qq1，以及头像、未登录提示、登录信息组、昵称、UID
   public TextView loginView;
   public ImageView profileView;
   public TextView versionView;
   public TextView qqChatView;
   public TextView settingsView;
   public ImageView avatarImage;
   public TextView loginPromptLayout;
   public Group userInfoLayout;
   public TextView nicknameText;
   public TextView uidText;

   /**
    * Only the root and the 23 final fields are set here; on an instance built directly, the ten
    * alias fields declared above stay null, because bind is what assigns them.
    */
   public CardBinding(
      ConstraintLayout rootLayout,
      ImageView primaryImage,
      ImageView secondaryImage,
      TextView headerTextView,
      View dividerView,
      ImageView badgeImage,
      Group contentGroup,
      TextView subtitleView,
      TextView detailView,
      ImageView thumbnailView,
      TextView sourceView,
      TextView valueView,
      TextView labelView,
      TextView statusView,
      TextView noteView,
      TextView amountView,
      TextView countView,
      TextView rateView,
      TextView titleView,
      TextView authorView,
      TextView dateView,
      TextView footerView,
      TextView actionView,
      TextView extraView
   ) {
      this.rootLayout = rootLayout;
      this.primaryImage = primaryImage;
      this.secondaryImage = secondaryImage;
      this.headerTextView = headerTextView;
      this.dividerView = dividerView;
      this.badgeImage = badgeImage;
      this.contentGroup = contentGroup;
      this.subtitleView = subtitleView;
      this.detailView = detailView;
      this.thumbnailView = thumbnailView;
      this.sourceView = sourceView;
      this.valueView = valueView;
      this.labelView = labelView;
      this.statusView = statusView;
      this.noteView = noteView;
      this.amountView = amountView;
      this.countView = countView;
      this.rateView = rateView;
      this.titleView = titleView;
      this.authorView = authorView;
      this.dateView = dateView;
      this.footerView = footerView;
      this.actionView = actionView;
      this.extraView = extraView;
   }

   public ConstraintLayout getRoot() {
      return rootLayout;
   }

   public static CardBinding bind(View rootView) {
      // Position matters: ids[i] becomes v[i], and v[0] to v[22] feed the constructor parameters
      // after the root in the same order, so ids[4] (mine_iv_pay_bg) ends up as badgeImage and
      // ids[18] (tv_mine_show_version) as authorView. The last two entries are read only by the
      // alias step below; inserting an ID earlier shifts every later view into the wrong field.
      int[] ids = {R.id.iv_qq, R.id.mine_head_image, R.id.mine_id_head, R.id.mine_id_part, R.id.mine_iv_pay_bg,
            R.id.mine_login_group, R.id.mine_unsign_tv, R.id.mine_user_name, R.id.mine_user_state_iv,
            R.id.tv_mine_app_name, R.id.tv_mine_exchange, R.id.tv_mine_good, R.id.tv_mine_help, R.id.tv_mine_qq1,
            R.id.tv_mine_qq2, R.id.tv_mine_service, R.id.tv_mine_setting, R.id.tv_mine_share,
            R.id.tv_mine_show_version, R.id.tv_mine_ticket, R.id.tv_vip_banner_content, R.id.tv_vip_banner_title,
            R.id.tv_vip_pay_btn, R.id.tv_mine_about, R.id.mine_id};
      View[] v = new View[ids.length];
      for (int i = 0; i < ids.length; i++) {
         v[i] = ViewBindings.findChildViewById(rootView, ids[i]);
         // The loop stops at the first ID with no match, so the exception names only that view
         // even when several are absent.
         if (v[i] == null) {
            throw new NullPointerException("Missing required view with ID: "
                  .concat(rootView.getResources().getResourceName(ids[i])));
         }
      }
      // If rootView is not a ConstraintLayout, or a found view's class does not fit its parameter,
      // this throws ClassCastException rather than the missing-view error above; v[3] needs no
      // cast because dividerView is a plain View.
      CardBinding b = new CardBinding((ConstraintLayout) rootView, (ImageView) v[0], (ImageView) v[1],
            (TextView) v[2], v[3], (ImageView) v[4], (Group) v[5], (TextView) v[6], (TextView) v[7],
            (ImageView) v[8], (TextView) v[9], (TextView) v[10], (TextView) v[11], (TextView) v[12],
            (TextView) v[13], (TextView) v[14], (TextView) v[15], (TextView) v[16], (TextView) v[17],
            (TextView) v[18], (TextView) v[19], (TextView) v[20], (TextView) v[21], (TextView) v[22]);
      // Aliases point at the view objects already held by the final fields, so both names reach
      // the same widget; profileView and avatarImage are both v[1], and userInfoLayout is the same
      // Group as contentGroup.
      b.loginView = b.dateView;
      b.profileView = b.secondaryImage;
      b.versionView = b.authorView;
      // v[23] and v[24] have no final field, so these two assignments are the only place
      // tv_mine_about and mine_id become reachable.
      b.qqChatView = (TextView) v[23];
      b.settingsView = b.noteView;
      b.avatarImage = b.secondaryImage;
      b.loginPromptLayout = b.subtitleView;
      b.userInfoLayout = b.contentGroup;
      b.nicknameText = b.detailView;
      b.uidText = (TextView) v[24];
      return b;
   }
}
