/*
 * Gives fragments the attached context, event bus registration that skips an already registered
 * fragment, and screen changes handed to the host activity.
 */
package orem.instanurse;

import android.content.Context;
import android.support.v4.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * What the screens' fragments share; they live in a BaseActivity.
 */
public class BaseFragment extends Fragment {

    public Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * mContext is only set in onAttach, so calling this before attach fails, and a host that is
     * not a BaseActivity throws ClassCastException.
     */
    public void startNewActivity(Class<?> activity, boolean isBack, boolean clearStack) {
        ((BaseActivity) mContext).startNewActivity(activity, isBack, clearStack);
    }
}
