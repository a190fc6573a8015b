// Stand-in for TitleBar (com.hjq.bar, not served by any registry): a bar with a left icon and text,
// a centred title and a right text.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.ITitleBarStyle;
import com.hjq.bar.style.TitleBarLightStyle;

/**
 * Every new bar takes its background and back icon from the style set by initStyle (the light
 * style when none is set). Layouts may set android:title or app:title, and app:leftTitle,
 * app:rightTitle, app:leftIcon and app:rightIcon when those attributes are declared.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sGlobalStyle;

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    private OnTitleBarListener mListener;

    public static void initStyle(ITitleBarStyle style) {
        sGlobalStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        setMinimumHeight(dp(56));

        mLeftView = newItem(Gravity.START | Gravity.CENTER_VERTICAL, padding, 0xFF666666);
        mTitleView = newItem(Gravity.CENTER, padding * 4, 0xFF222222);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        mRightView = newItem(Gravity.END | Gravity.CENTER_VERTICAL, padding, 0xFF666666);
        mLeftView.setCompoundDrawablePadding(dp(4));
        mRightView.setCompoundDrawablePadding(dp(4));
        addView(mTitleView);
        addView(mLeftView);
        addView(mRightView);

        ITitleBarStyle style = sGlobalStyle != null ? sGlobalStyle : new TitleBarLightStyle(context);
        setBackground(style.getBackground());
        setLeftIcon(style.getBackIcon());

        if (attrs != null) {
            CharSequence title = readText(attrs, android.R.attr.title);
            if (title == null) {
                title = readText(attrs, appAttr("title"));
            }
            setTitle(title);
            setLeftTitle(readText(attrs, appAttr("leftTitle")));
            setRightTitle(readText(attrs, appAttr("rightTitle")));
            Drawable leftIcon = readDrawable(attrs, appAttr("leftIcon"));
            if (leftIcon != null) {
                setLeftIcon(leftIcon);
            }
            setRightIcon(readDrawable(attrs, appAttr("rightIcon")));
        }
        updateVisibility();
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setLeftTitle(CharSequence text) {
        mLeftView.setText(text);
        updateVisibility();
    }

    public void setRightTitle(CharSequence text) {
        mRightView.setText(text);
        updateVisibility();
    }

    public void setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
        updateVisibility();
    }

    public void setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
        updateVisibility();
    }

    private TextView newItem(int gravity, int padding, int color) {
        TextView view = new TextView(getContext());
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity);
        if (gravity == Gravity.CENTER) {
            params.setMarginStart(padding);
            params.setMarginEnd(padding);
            padding = 0;
        }
        view.setLayoutParams(params);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPaddingRelative(padding, 0, padding, 0);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        view.setOnClickListener(this);
        return view;
    }

    /**
     * An empty side item is hidden, so it takes no clicks.
     */
    private void updateVisibility() {
        mLeftView.setVisibility(isEmpty(mLeftView) ? GONE : VISIBLE);
        mRightView.setVisibility(isEmpty(mRightView) ? GONE : VISIBLE);
    }

    private static boolean isEmpty(TextView view) {
        if (!TextUtils.isEmpty(view.getText())) {
            return false;
        }
        for (Drawable drawable : view.getCompoundDrawablesRelative()) {
            if (drawable != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * This stub finds each app attribute by name at run time. If the app does not declare one, the
     * lookup gives 0, and readText and readDrawable then return null, so that attribute is
     * ignored. The library instead reads these attributes from the styleable declared in its own
     * resources.
     */
    private int appAttr(String name) {
        return getResources().getIdentifier(name, "attr", getContext().getPackageName());
    }

    private CharSequence readText(AttributeSet attrs, int attr) {
        if (attr == 0) {
            return null;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, new int[]{attr});
        CharSequence text = array.getText(0);
        array.recycle();
        return text;
    }

    private Drawable readDrawable(AttributeSet attrs, int attr) {
        if (attr == 0) {
            return null;
        }
        TypedArray array = getContext().obtainStyledAttributes(attrs, new int[]{attr});
        Drawable drawable = array.getDrawable(0);
        array.recycle();
        return drawable;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
