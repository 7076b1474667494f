/*
 * Base activity whose setDataBindingLayout inflates a layout and sets it as content. It then
 * builds, by reflection, the view-binding object named by the subclass's first type argument, and
 * calls initView and bindEvent in that order, so both can use binding. skipAct starts another
 * activity and attaches extras only when a bundle is given.
 */
package com.viterbi.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<VB, P extends BasePresenter> extends AppCompatActivity {
    protected Context mContext;
    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    protected void setDataBindingLayout(int layoutId) {
        View root = getLayoutInflater().inflate(layoutId, null);
        setContentView(root);
        binding = createBinding(getClass(), root);
        initView();
        bindEvent();
    }

    /** Builds the binding named by the first generic type argument of cls or its superclasses. */
    @SuppressWarnings("unchecked")
    static <VB> VB createBinding(Class<?> cls, View root) {
        Type type = cls.getGenericSuperclass();
        // Walks up until a superclass is declared with type arguments: for Foo extends
        // BaseActivity<FooBinding, P>, argument 0 is FooBinding, which needs a public constructor
        // taking the root View.
        while (!(type instanceof ParameterizedType)) {
            cls = cls.getSuperclass();
            type = cls.getGenericSuperclass();
        }
        try {
            Class<?> vb = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
            return (VB) vb.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            // Any reflective failure, such as a missing View constructor, surfaces as an
            // IllegalStateException that wraps the cause.
            throw new IllegalStateException(e);
        }
    }

    public abstract void initView();

    public abstract void bindEvent();

    public abstract void onClickCallback(View view);

    protected void skipAct(Class<?> cls) {
        skipAct(cls, null);
    }

    protected void skipAct(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
