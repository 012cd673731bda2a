/*
 * Builds the personal-center screen: it inflates the layout, binds it, fills in version and group
 * text, and wires each clickable view to one of three handler classes, each given this fragment
 * and an index. Login state runs one way. refreshVipState writes whether UserState holds a uId
 * into the view model, and the model's loggedIn value is observed by PersonalLoginCallback. That
 * refresh runs when the view is created, on every resume and whenever the fragment is shown again.
 * openMyCenterWeb and openQqChat leave the app, one through an asynchronously fetched URL and one
 * through a deep link.
 */
package com.jx.jztoolpro.fragment;

import app.config.AsyncTaskRunner;
import app.config.ConfigCallback;
import app.config.ToastHelper;
import app.config.UiHelper;
import app.config.UrlFetchTask;
import binding.CardBinding;
import app.info.AppConfig;
import app.personal.handlers.PersonalLoginCallback;
import app.personal.handlers.MenuIdClickListener;
import app.personal.handlers.PersonalMenuClickListener;
import app.personal.handlers.PersonalSettingsClickListener;
import session.UserState;
import app.share.ShareApi;
import app.share.ShareCallback;
import app.share.ShareError;
import app.userservice.ServiceStateViewModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.jx.jztoolpro.APPInfo;
import com.jx.jztoolpro.R;

public class FragmentPersonal extends Fragment {
    public CardBinding binding;
    public Context context;
    public ShareApi mShareAPI;

    /**
     * Static, so every instance shares one reference; each onCreateView replaces it, leaving the
     * model of the most recently created view.
     */
    public static ServiceStateViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UiHelper.makeStatusBarLight(requireActivity());
        // Keeps the same fragment instance across configuration changes, so fields survive;
        // binding is still cleared with each view.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be assigned before refreshVipState below, which dereferences it.
        viewModel = new ViewModelProvider(this).get(ServiceStateViewModel.class);
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        binding = CardBinding.bind(view);
        context = requireContext();

        // The same index goes to different handler classes, so a handler depends on class and
        // index together; for example, index 2 is given to three classes, on badgeImage, countView
        // and qqChatView.
        binding.loginView.setOnClickListener(new PersonalMenuClickListener(this, 0));




        binding.profileView.setOnClickListener(new MenuIdClickListener(this, 1));
        binding.badgeImage.setOnClickListener(new PersonalMenuClickListener(this, 2));
        binding.countView.setOnClickListener(new PersonalSettingsClickListener(this, 2));





        String tipContent = "版本2.0.0";
        binding.versionView.setText(tipContent);

        binding.qqChatView.setOnClickListener(new MenuIdClickListener(this, 2));


        String inviteUrl = AppConfig.getInstance().qqGroup;
        // amountView shows this configured value and also gets its own click handler further down.
        binding.amountView.setText(inviteUrl);



        binding.primaryImage.setOnClickListener(new PersonalMenuClickListener(this, 3));




        binding.amountView.setOnClickListener(new PersonalSettingsClickListener(this, 3));
        binding.settingsView.setOnClickListener(new MenuIdClickListener(this, 3));
        binding.titleView.setOnClickListener(new PersonalMenuClickListener(this, 4));


        binding.statusView.setOnClickListener(new PersonalSettingsClickListener(this, 4));
        binding.rateView.setOnClickListener(new PersonalSettingsClickListener(this, 0));




        binding.headerTextView.setOnClickListener(new MenuIdClickListener(this, 0));
        binding.valueView.setOnClickListener(new PersonalMenuClickListener(this, 1));
        binding.labelView.setOnClickListener(new PersonalSettingsClickListener(this, 1));
        // Pushes the current state before the observer is attached; LiveData then hands the latest
        // value to the new observer once the view lifecycle is started.
        refreshVipState();
        // Tying the observer to the view lifecycle removes it when the view is destroyed, so a
        // view that no longer exists gets no callbacks.
        viewModel.loggedIn.observe(getViewLifecycleOwner(), new PersonalLoginCallback(this));
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding belongs to the destroyed view; updateVipView dereferences it, so it may only
        // run while a view exists.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshVipState();
    }

    public void refreshVipState() {
        // Any non-null uId counts as logged in.
        viewModel.setLoggedInState(UserState.getInstance().uId != null);
    }


    public void openMyCenterWeb() {
        String url = APPInfo.AppID.myCenter;

        // The result arrives asynchronously, so a fragment detached by then drops it.
        UrlFetchTask task = new UrlFetchTask(url, "openInvoiceWeb", new ConfigCallback() {
            @Override
            public void onLoaded(String openUrl) {
                // startActivity and requireContext throw when the fragment is not attached, hence
                // the early return in both callbacks.
                if (!isAdded()) {
                    return;
                }
                Uri uri = Uri.parse(openUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onFailed() {
                if (!isAdded()) {
                    return;
                }
                ToastHelper toast = new ToastHelper(requireContext(), "免密登录失败，请重新尝试");
                toast.showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });

        AsyncTaskRunner.getInstance().execute(task);
    }

    public void updateVipView(boolean isVip) {
        // Three layouts: not a member, permanent member, or time-limited member with an expiry
        // date.
        if (!isVip) {
            binding.valueView.setVisibility(View.VISIBLE);
            // INVISIBLE keeps the icon's space in the layout, unlike GONE in the permanent-member
            // branch.
            binding.thumbnailView.setVisibility(View.INVISIBLE);
            binding.actionView.setText("开通会员权益");
            binding.footerView.setText("不限制保存导出文件、去除广告");
            binding.extraView.setVisibility(View.VISIBLE);
            binding.extraView.setText("立即开通");
        } else {
            binding.thumbnailView.setVisibility(View.VISIBLE);
            binding.actionView.setText("已享全部专属特权");
            if (UserState.isPermanentMember()) {
                binding.valueView.setVisibility(View.GONE);
                binding.thumbnailView.setImageResource(R.drawable.mine_svip);
                binding.footerView.setText("不限制保存导出文件、去除广告");
                binding.extraView.setVisibility(View.GONE);
            } else {
                binding.valueView.setVisibility(View.VISIBLE);
                binding.thumbnailView.setImageResource(R.drawable.mine_vip);

                String token = UserState.getInstance().packageValidity;
                // Every dash becomes a slash and an expiry suffix is added, so "1-2" shows as
                // "1/2到期"; a value with no dash shows a failure message instead.
                String status = token.contains("-") ? token.replace("-", "/") + "到期" : "获取到期时间失败";
                binding.footerView.setText(status);
                binding.extraView.setVisibility(View.VISIBLE);
                binding.extraView.setText("会员续费");
            }
        }
    }


    // Opens the QQ group join page through the mobile QQ client
    public void openQqChat() {
        Intent intent = new Intent();
        // Lets the target app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The group key is added to the end, after the already percent-encoded inner URL.
        String joinUrl = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26jump_from%3Dwebapi%26k%3D" + AppConfig.getInstance().qqGroupKey;
        intent.setData(Uri.parse(joinUrl));
        try {
            startActivity(intent);
        } catch (Exception e) {
            ToastHelper toast = new ToastHelper(context, "您的手机没有安装QQ或安装的版本不支持");
            toast.showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so the state is refreshed here when the
        // fragment becomes visible.
        if (!hidden) {
            refreshVipState();
        }
    }

    /**
     * Inner class, so it reads the outer fragment's context field to show toasts for each share
     * outcome.
     */
    public class ShareListener implements ShareCallback {
        @Override
        public void onComplete(Object o) {
            ToastHelper toast = new ToastHelper(context, "分享成功");
            toast.showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        }

        @Override
        public void onCancel() {
            Log.w("QQ分享", "取消分享");
            ToastHelper toast = new ToastHelper(context, "分享成功");
            toast.showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        }

        @Override
        public void onError(ShareError shareError) {
            // The code, message and detail of the error are logged together before the failure
            // toast.
            Log.w("QQ分享", "QQ分享失败：code:" + shareError.code + "message:" + shareError.message + "detail:" + shareError.detail);
            ToastHelper toast = new ToastHelper(context, "分享失败");
            toast.showToast(Toast.LENGTH_SHORT, Gravity.CENTER);
        }

        /**
         * Only writes a log entry; nothing is shown to the user.
         */
        public void showWarning() {
            Log.w("QQ分享", "警告");
        }
    }


}
