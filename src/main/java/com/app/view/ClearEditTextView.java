/*
 * A compound input field that wraps a MaterialEditText with a clear button and an optional
 * show/hide password button. The constructor inflates the layout, applies the MClearEiditText
 * attributes (password flag, left icon, hint, input type and a maximum length defaulting to 18)
 * and routes both buttons to onClick, which dispatches by view id. getText and setText pass
 * straight through to the inner field.
 */
package com.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obtario.seller.R;
import com.rengwuxian.materialedittext.MaterialEditText;

/**
 * 清空输入框内容
 */
public class ClearEditTextView extends RelativeLayout implements View.OnClickListener {
    /**
     * 显示隐藏密码
     */
    private ImageView ivShowPwd;
    /**
     * 自定义输入框
     */
    private MaterialEditText materialEditText;
    /**
     * 是否隐藏密码
     */
    private boolean isHidden = true;

    /**
     * The child is inflated with a null root, so its layout params are built here to fill this
     * view and stay centred. The child must be added before the findViewById calls, which search
     * only this view's descendants.
     */
    public ClearEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.app_clear_edittext_view, null);
        addView(view);
        view.setLayoutParams(params);
        materialEditText = (MaterialEditText) findViewById(R.id.materialEditText);
        ivShowPwd = (ImageView) findViewById(R.id.ivShowPwd);
        ivShowPwd.setOnClickListener(this);
        findViewById(R.id.ivClearText).setOnClickListener(this);
        // The attribute array is recycled once read. The LengthFilter replaces any filters the
        // inner field had, capping input at editLength characters (18 by default). iconLeft falls
        // back to -1 when absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MClearEiditText);
        boolean isPwd = a.getBoolean(R.styleable.MClearEiditText_isPwd, false);
        materialEditText.setIconLeft(a.getResourceId(R.styleable.MClearEiditText_iconLeft, -1));
        materialEditText.setHint(a.getString(R.styleable.MClearEiditText_hintText));
        materialEditText.setInputType(a.getInt(R.styleable.MClearEiditText_editType, InputType.TYPE_CLASS_TEXT));
        materialEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(a.getInt(R.styleable.MClearEiditText_editLength, 18))});
        a.recycle();
        // isPwd only shows or hides the toggle; masking comes from the editType attribute, so a
        // password field needs both.
        ivShowPwd.setVisibility(isPwd ? VISIBLE : GONE);
    }

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivClearText:
                // Clears the field's editable text in place rather than setting new text.
                materialEditText.getText().clear();
                break;
            case R.id.ivShowPwd:
                showPwd();
                break;
        }
    }

    /**
     * @return 返回编辑框内容
     */
    public String getText() {
        return materialEditText.getText().toString();
    }

    /**
     * 设置输入框内容
     *
     * @param text 输入框文本
     */
    public void setText(String text) {
        materialEditText.setText(text);
    }

    /**
     * 显示/隐藏 密码
     */
    private void showPwd() {
        String pwdStr = getText();
        // The toggle does nothing while the field is empty, so both the display mode and the icon
        // stay as they were.
        if (!TextUtils.isEmpty(pwdStr)) {
            // isHidden starts true, as the field starts masked, so the first tap reveals the
            // password. The flag records the mode currently shown.
            if (isHidden) {
                materialEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                materialEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // The icon is chosen from the value before the flip on the next line, so revealing the
            // password shows ic_show_pwd.
            ivShowPwd.setImageResource(isHidden ? R.mipmap.ic_show_pwd : R.mipmap.ic_hide_pwd);
            // Moves the cursor back to the end of the text after the transformation change.
            materialEditText.setSelection(materialEditText.length());
            isHidden = !isHidden;
        }
    }
}
