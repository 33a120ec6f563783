/*
 * Entry menu of the login flow, offering phone sign-in, phone registration and the
 * wechat_auth_login button. Sign-in and registration replace the shared fragment_container with a
 * new fragment pushed onto the back stack. The wechat_auth_login button only raises the
 * wechat_login fragment result for the parent manager to handle.
 */
package app.login.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.FragmentTransaction;

import app.chat.util.ToastUtils;
import app.session.BaseRetryFragment;

import com.milavia.coverface.R;

public class LoginMenuFragment extends BaseRetryFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root and a clickable root view, as in LoginFragment, keep touches from passing to
        // fragments underneath.
        View view = LayoutInflater.from(getActivity())
                .inflate(R.layout.login_menu, null);

        initViews(view);
        view.setClickable(true);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public boolean onBackPressed() {
        // Back here finishes the host activity rather than popping the back stack.
        getActivity().finish();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped, so one burst cannot push two fragments.
        if (ToastUtils.isFastClick()) return;
        switch (v.getId()) {
            case R.id.wechat_auth_login://微信授权
                getParentFragmentManager().setFragmentResult("wechat_login", null);
                break;
            case R.id.phone_sign_in_button://手机号登录
                LoginFragment loginFragment = new LoginFragment();
                FragmentTransaction beginTransaction = getParentFragmentManager().beginTransaction();
                beginTransaction.replace(R.id.fragment_container, loginFragment, "fragment_login");
                // This back-stack entry is what lets LoginFragment's onBackPressed pop back to the
                // menu.
                beginTransaction.addToBackStack(null);
                beginTransaction.commit();

                break;
            case R.id.mobile_register_button:
                //mobile Register
                RegisterFragment registerFragment = new RegisterFragment();
                FragmentTransaction beginTransaction1 = getParentFragmentManager().beginTransaction();
                beginTransaction1.replace(R.id.fragment_container, registerFragment, "fragment_regist");
                // Registration is pushed the same way, so back returns to the menu.
                beginTransaction1.addToBackStack(null);
                beginTransaction1.commit();
                break;
        }
    }

    public void initViews(View view) {
        Button phoneSignInBtn = view.findViewById(R.id.phone_sign_in_button);
        phoneSignInBtn.setOnClickListener(this);

        Button mobileRegister = view.findViewById(R.id.mobile_register_button);
        mobileRegister.setOnClickListener(this);

        ImageButton wechatLogin = view.findViewById(R.id.wechat_auth_login);
        wechatLogin.setOnClickListener(this);
    }
}
