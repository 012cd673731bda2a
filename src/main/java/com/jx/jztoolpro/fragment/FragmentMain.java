/*
 * Builds and drives a main screen fragment. It inflates a scrolling layout, confirms that a long
 * list of child views exists, and wraps the root and fifteen of those views in a ScrollBinding. It
 * then fills device text from Build and the real screen size, and wires click listeners. The
 * activity is captured in onCreate and later used for the screen size and the dialog, so onCreate
 * has to run before onCreateView and onClick. onResume depends on binding, which is set only when
 * view creation succeeds. Six option views share onClick, which maps the tapped id to an option
 * key and shows one dialog that is built once and then reused.
 */
package com.jx.jztoolpro.fragment;

import app.config.UiHelper;

import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jx.jztoolpro.dialog.TwoBtnWithLinkDialog;

import androidx.viewbinding.ViewBindings;

import eventhandlers.ClickHandler;
import eventhandlers.DialogClickHandler;

import binding.ScrollBinding;

import com.jx.jztoolpro.dialog.HintDialogHelper;
import com.jx.jztoolpro.dialog.MultiActionListener;

import app.personal.handlers.ConfigDialogListener;

import session.UserState;

/**
 * Acts as its own click listener for the six option views registered in onCreateView, while the
 * other clickable views get separate handler objects.
 */
public class FragmentMain extends Fragment implements View.OnClickListener {
    public HintDialogHelper helper;
    public static final int INITIAL_INDEX = 0;
    /**
     * Host activity, captured once in onCreate and never refreshed. It is used for the status bar,
     * the real screen size and as the dialog's constructor argument.
     */
    public FragmentActivity activity;
    /**
     * Assigned only at the end of a fully successful onCreateView. onResume dereferences it
     * without a null check, so it relies on the view having been created first.
     */
    public ScrollBinding binding;
    /**
     * Null until the first option tap. onClick builds and configures it then, and hands the same
     * instance every later tap.
     */
    public TwoBtnWithLinkDialog dialog;

    /**
     * Runs before onCreateView in the fragment lifecycle, so the activity field is ready when the
     * view is built.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity returns null when the fragment is not attached. The rest of the class uses
        // the field as stored here, without checking it again.
        activity = getActivity();

        // The status bar styling is applied once per fragment creation, not on each resume.
        UiHelper.makeStatusBarLight(activity);
    }

    /**
     * Inflates the layout and checks every required child in a fixed order. It either returns the
     * root scroll view or throws an error naming the first missing id. Only the success path
     * assigns binding, fills in the device text and registers listeners.
     */
    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflated with no parent and without attaching, because the fragment returns the root and
        // the framework attaches it. The root is later cast to ScrollView, so the layout's top
        // element must be a ScrollView.
        View view = inflater.inflate(2131427407, null, false);

        // Every required view is looked up in turn; the first missing one is reported below.
        int id;
        // id is overwritten before each lookup, so when a lookup returns null it still holds the
        // id that failed. For example, if loginCard is found but the next TextView is not, control
        // drops out of the chain with that second id still in the variable, and the error names
        // it.
        id = 2131230824;
        // Only views that are passed to ScrollBinding are kept in locals. The other lookups just
        // test that the view is present and discard the result.
        ConstraintLayout loginCard = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (loginCard != null) {
            // This id and the five after it are the same ids that onClick switches on, in the same
            // order as its cases from HD_120 to Anti-Aliasing.
            id = 2131230825;
            TextView classView = (TextView) ViewBindings.findChildViewById(view, id);
            if (classView != null) {
                id = 2131230826;
                TextView instanceView = (TextView) ViewBindings.findChildViewById(view, id);
                if (instanceView != null) {
                    id = 2131230827;
                    TextView startView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (startView != null) {
                        id = 2131230828;
                        TextView progressView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (progressView != null) {
                            id = 2131230829;
                            TextView modelView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (modelView != null) {
                                id = 2131230830;
                                TextView noteView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (noteView != null) {
                                    id = 2131230833;
                                    ConstraintLayout supportLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                    if (supportLayout != null) {
                                        // From here on, most lookups are presence checks only. A
                                        // missing view still ends in the error below, but a found
                                        // view is not stored.
                                        id = 2131230857;
                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                            id = 2131230858;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                id = 2131230859;
                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                    id = 2131230860;
                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                        id = 2131230861;
                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                            id = 2131230862;
                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                id = 2131230863;
                                                                if ((ConstraintLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                    // The cast is checked at runtime, so a view with
                                                                    // this id but of another type throws
                                                                    // ClassCastException instead of producing the
                                                                    // missing-view message.
                                                                    id = 2131230913;
                                                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                        id = 2131230914;
                                                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                            id = 2131230915;
                                                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                id = 2131230916;
                                                                                if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                    id = 2131230917;
                                                                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                        id = 2131230918;
                                                                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                            id = 2131230919;
                                                                                            if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                // These ImageView lookups check both existence and
                                                                                                // type, but no image is set or kept here.
                                                                                                id = 2131231010;
                                                                                                if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                    id = 2131231011;
                                                                                                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                        id = 2131231012;
                                                                                                        if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                            id = 2131231013;
                                                                                                            if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                id = 2131231014;
                                                                                                                if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                    id = 2131231015;
                                                                                                                    if ((ImageView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                        // This lookup has no cast, so the view may be of any
                                                                                                                        // type. Only its existence is required.
                                                                                                                        id = 2131231018;
                                                                                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                            id = 2131231019;
                                                                                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                id = 2131231067;
                                                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                    id = 2131231068;
                                                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                        id = 2131231069;
                                                                                                                                        if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                            id = 2131231070;
                                                                                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                id = 2131231071;
                                                                                                                                                if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                    id = 2131231072;
                                                                                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                        // This TextView is required to exist, but it is not
                                                                                                                                                        // stored or filled in, unlike the six device text
                                                                                                                                                        // views that follow.
                                                                                                                                                        id = 2131231199;
                                                                                                                                                        if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                            // The six device text views from here on are kept so
                                                                                                                                                            // they can be filled from Build as soon as the
                                                                                                                                                            // binding is made.
                                                                                                                                                            id = 2131231366;
                                                                                                                                                            TextView brandView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                            if (brandView != null) {
                                                                                                                                                                id = 2131231367;
                                                                                                                                                                TextView modelValueView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                if (modelValueView != null) {
                                                                                                                                                                    id = 2131231368;
                                                                                                                                                                    TextView releaseView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                    if (releaseView != null) {
                                                                                                                                                                        id = 2131231369;
                                                                                                                                                                        TextView resolutionView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                        if (resolutionView != null) {
                                                                                                                                                                            id = 2131231370;
                                                                                                                                                                            TextView hardwareView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                            if (hardwareView != null) {
                                                                                                                                                                                id = 2131231371;
                                                                                                                                                                                TextView sdkView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                if (sdkView != null) {
                                                                                                                                                                                    id = 2131231377;
                                                                                                                                                                                    if ((TextView) ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                        // statusView is the last view stored. Six more
                                                                                                                                                                                        // presence-only checks follow before the binding is
                                                                                                                                                                                        // built.
                                                                                                                                                                                        id = 2131231381;
                                                                                                                                                                                        TextView statusView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                                                                        if (statusView != null) {
                                                                                                                                                                                            // Like the earlier uncast checks, these final six
                                                                                                                                                                                            // lookups accept a view of any type, as long as it
                                                                                                                                                                                            // exists.
                                                                                                                                                                                            id = 2131231450;
                                                                                                                                                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                                id = 2131231451;
                                                                                                                                                                                                if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                                    id = 2131231452;
                                                                                                                                                                                                    if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                                        id = 2131231453;
                                                                                                                                                                                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                                            id = 2131231454;
                                                                                                                                                                                                            if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                                                id = 2131231455;
                                                                                                                                                                                                                if (ViewBindings.findChildViewById(view, id) != null) {
                                                                                                                                                                                                                    // Reached only when every lookup above returned a
                                                                                                                                                                                                                    // non-null view. The root is cast to ScrollView, and
                                                                                                                                                                                                                    // the fifteen stored views are passed in the order
                                                                                                                                                                                                                    // they were looked up, so that order has to match
                                                                                                                                                                                                                    // the order of ScrollBinding's parameters.
                                                                                                                                                                                                                    binding = new ScrollBinding((ScrollView) view, loginCard, classView, instanceView, startView, progressView, modelView, noteView, supportLayout, brandView, modelValueView, releaseView, resolutionView, hardwareView, sdkView, statusView);
                                                                                                                                                                                                                    // Sets the brand through the local reference. The
                                                                                                                                                                                                                    // lines that follow reach their text views through
                                                                                                                                                                                                                    // binding fields instead.
                                                                                                                                                                                                                    brandView.setText(Build.BRAND);
                                                                                                                                                                                                                    binding.deviceModelView.setText(Build.MODEL);
                                                                                                                                                                                                                    binding.deviceReleaseView.setText(Build.VERSION.RELEASE);
                                                                                                                                                                                                                    // getRealScreenSize is given the activity captured
                                                                                                                                                                                                                    // in onCreate. It returns a Point whose x and y are
                                                                                                                                                                                                                    // joined on the next line.
                                                                                                                                                                                                                    Point displaySize = UiHelper.getRealScreenSize(activity);
                                                                                                                                                                                                                    // For a display reported as x 1080 and y 2400, the
                                                                                                                                                                                                                    // text becomes "1080*2400": width first, no spaces.
                                                                                                                                                                                                                    binding.deviceResolutionView.setText(displaySize.x + "*" + displaySize.y);
                                                                                                                                                                                                                    binding.deviceCpuView.setText(Build.HARDWARE);
                                                                                                                                                                                                                    // SDK_INT is an int, so it is converted with
                                                                                                                                                                                                                    // String.valueOf. On API level 33 this shows "33".
                                                                                                                                                                                                                    // Passing the int straight to setText would select
                                                                                                                                                                                                                    // the resource-id overload instead.
                                                                                                                                                                                                                    binding.deviceSdkView.setText(String.valueOf(Build.VERSION.SDK_INT));

                                                                                                                                                                                                                    // vipEntranceView, tutorialButton and resetButton
                                                                                                                                                                                                                    // each get their own handler object, built with this
                                                                                                                                                                                                                    // fragment and a fixed integer code. What that code
                                                                                                                                                                                                                    // selects is decided inside those handler classes.
                                                                                                                                                                                                                    binding.vipEntranceView.setOnClickListener(new MultiActionListener(this, 5));
                                                                                                                                                                                                                    binding.tutorialButton.setOnClickListener(new DialogClickHandler(this, 4));
                                                                                                                                                                                                                    binding.resetButton.setOnClickListener(new ClickHandler(this, 7));

                                                                                                                                                                                                                    // These six views all use this fragment's onClick,
                                                                                                                                                                                                                    // which tells them apart by view id.
                                                                                                                                                                                                                    binding.hd120Button.setOnClickListener(this);
                                                                                                                                                                                                                    binding.balance120Button.setOnClickListener(this);
                                                                                                                                                                                                                    binding.renderingButton.setOnClickListener(this);
                                                                                                                                                                                                                    binding.toneQualityButton.setOnClickListener(this);
                                                                                                                                                                                                                    binding.shadowButton.setOnClickListener(this);
                                                                                                                                                                                                                    binding.antiAliasingButton.setOnClickListener(this);

                                                                                                                                                                                                                    // Returns the same root that was inflated, now
                                                                                                                                                                                                                    // reached through the binding.
                                                                                                                                                                                                                    return binding.scrollView;
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id still
        // held in id into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        // Throws instead of returning a partly checked layout. On this path no listeners are
        // registered, no device text is set and binding is not assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * The background is recomputed from UserState on each resume, not once when the view is
     * created.
     */
    @Override
    public final void onResume() {
        super.onResume();

        // isPermanentMember is tested before isVipAccount, so when both return true the first
        // background applies.
        if (UserState.isPermanentMember()) {
            binding.vipEntranceView.setBackgroundResource(2131165373);
        } else if (UserState.isVipAccount()) {
            binding.vipEntranceView.setBackgroundResource(2131165372);
        } else {
            // Used when neither check returns true.
            binding.vipEntranceView.setBackgroundResource(2131165371);
        }
    }

    /**
     * Maps the tapped view id to an option key, then shows the shared dialog wired to that key.
     */
    @Override
    public final void onClick(View view) {
        // Option key for the tapped setting
        String option;
        // The six case ids match the ids looked up second through seventh in onCreateView. For
        // example, a tap on the view whose id is the first case gives the key "HD_120".
        switch (view.getId()) {
            case 2131230825:
                option = "HD_120";
                break;
            case 2131230826:
                option = "Balance_120";
                break;
            case 2131230827:
                option = "Rendering";
                break;
            case 2131230828:
                option = "ToneQuality";
                break;
            case 2131230829:
                option = "Shadow";
                break;
            case 2131230830:
                option = "Anti-Aliasing";
                break;
            // Any other id leaves the key empty. The code below still runs, so the dialog is shown
            // with an empty option.
            default:
                option = "";
                break;
        }
        // The first tap builds and configures the dialog, and later taps skip this block. So setup
        // and highlightText run once per fragment instance, while the listener is replaced on
        // every tap.
        if (dialog == null) {
            dialog = new TwoBtnWithLinkDialog(activity);
            // Configured once with a layout resource, a string read through getString, two fixed
            // button labels and further fixed text arguments. getString needs the fragment to be
            // attached, which holds while its views are receiving clicks.
            dialog.setup(2131427401, getString(2131689627), "\u666e\u901a\u5f00\u542f", "\u5f3a\u529b\u5f00\u542f", "", 0, "https://www.helpcenter.example/support/6648.html", "\u65b0\u624b\u89c6\u9891\u6559\u7a0b");
            // The highlight call is made only here, at creation, not on later taps that reuse the
            // dialog.
            dialog.highlightText("\u3010\u6ce8\u610f\u3011", "#FF6B00");
        }
        // A new ConfigDialogListener is built on every tap, carrying this fragment and the current
        // key. The reused dialog is therefore handed the option just tapped, not one from an
        // earlier tap.
        dialog.setBtnOnclickListen(new ConfigDialogListener(this, option));
        // Shown only after the listener is set, so the buttons already carry the current key when
        // the dialog appears.
        dialog.showDialog();
    }
}
