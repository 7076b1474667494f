/*
 * Fragment counterpart of the base activity: onCreateView inflates the layout from onSetLayoutId
 * without attaching it to the container, builds binding with the same reflective helper, and calls
 * initView then bindEvent before returning the root.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment<VB, P extends BasePresenter> extends Fragment {
    protected Context mContext;
    protected VB binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mContext is the host activity, taken at view creation, and skipAct builds its intents
        // from it.
        mContext = getActivity();
        View root = inflater.inflate(onSetLayoutId(), container, false);
        binding = BaseActivity.createBinding(getClass(), root);
        initView();
        bindEvent();
        return root;
    }

    public abstract int onSetLayoutId();

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    protected void skipAct(Class<?> cls) {
        skipAct(cls, null);
    }

    protected void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
