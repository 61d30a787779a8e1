/*
 * Shows a two-option vote as a horizontal LinearLayout of two buttons, with labels, colours and
 * widths that reflect the split. setupViews styles the buttons at construction, onFinishInflate
 * adds them, and setVotes sizes this view to the screen width less 32 dp and divides that width
 * between them by share. showVotes and updateVotes switch the labels between percentages and raw
 * counts. onMeasure records the measured width, which setVotes only logs.
 */
package com.quavotor.whabe.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavotor.whabe.R;

import resources.ResourceDrawables;

import text.StringUtils;

public final class VoteViewHorizontal extends LinearLayout {
    /**
     * When both counts equal this, the split shows as 50/50 instead of dividing by a zero total.
     */
    public static final int DEFAULT_COUNT = 0;


    public final Button firstButton;
    public final Button secondButton;
    /**
     * Size of the latest width measure spec, stored before the superclass measures.
     */
    public int measuredWidth;

    /** The details screen's vote bar tapped (PostItemClickListener): counts and percentages in turn. */
    public void showVotes(int firstCount, int secondCount) {
        updateVotes(firstCount, secondCount);
    }

    // While percentages are shown the raw counts replace them, otherwise the percentages are shown
    public void updateVotes(int firstCount, int secondCount) {
        if (StringUtils.contains(this.firstButton.getText(), '%')) {
            this.firstButton.setText(String.valueOf(firstCount));
            this.secondButton.setText(String.valueOf(secondCount));
        } else {
            // Zero votes on both sides gives 50%; otherwise the share truncates and the second
            // option takes the rest, so 2 and 1 votes show 66% and 34%.
            int totalVotes = firstCount + secondCount;
            int firstPercent = firstCount == DEFAULT_COUNT && secondCount == DEFAULT_COUNT ? 50 :
                    firstCount * 100 / totalVotes;
            this.setPercentText(firstPercent, 100 - firstPercent);
        }
    }

    public VoteViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.firstButton = new Button(context);
        this.secondButton = new Button(context);
        this.setupViews();
    }

    /**
     * Restores the default look: resource backgrounds, white text, zero padding and blank labels.
     * Blanking the labels removes any '%', so the next updateVotes shows percentages, and setVotes
     * writes its text again after calling this.
     */
    public final void setupViews() {
        this.setOrientation(LinearLayout.HORIZONTAL);

        Drawable firstDrawable = ResourceDrawables.getDrawable(this.getContext(), R.drawable.bg_vote_horizontal_left);
        firstButton.setBackground(firstDrawable);
        Drawable secondDrawable = ResourceDrawables.getDrawable(this.getContext(), R.drawable.bg_vote_horizontal_right);
        secondButton.setBackground(secondDrawable);
        Context context = this.getContext();

        if (context != null) {
            firstButton.setTextColor(context.getColor(R.color.white));
        }

        context = this.getContext();

        if (context != null) {
            secondButton.setTextColor(context.getColor(R.color.white));
        }

        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is used without
        // scaling.
        firstButton.setTextSize(0, this.getResources().getDimensionPixelSize(R.dimen.size_12dp));
        secondButton.setTextSize(0, this.getResources().getDimensionPixelSize(R.dimen.size_12dp));

        firstButton.setPadding(0, 0, 0, 0);
        secondButton.setPadding(0, 0, 0, 0);

        String string = "";
        firstButton.setText(string);
        secondButton.setText(string);
    }

    public final void setPercentText(int firstPercent, int secondPercent) {
        firstButton.setText(firstPercent + "%");
        secondButton.setText(secondPercent + "%");
    }

    /**
     * Shows the vote percentages, colours both buttons and sizes them by their share.
     *
     * @param firstCount  Number of votes for the first option.
     * @param secondCount Number of votes for the second option.
     * @param leftMost    When true the first option is shown in green.
     * @param equal       When true both options are shown in gray.
     */
    public final void setVotes(int firstCount, int secondCount, boolean leftMost, boolean equal) {
        int firstPercent = (firstCount == DEFAULT_COUNT && secondCount == DEFAULT_COUNT) ? 50 :
                (firstCount * 100) / (firstCount + secondCount);
        int secondPercent = 100 - firstPercent;
        setPercentText(firstPercent, secondPercent);

        // Screen width from the system resources minus 32 dp, for example 1080 − 96 = 984 px at
        // density 3; this needs the view's layout params, so call it after the view has a parent.
        this.getLayoutParams().width = Resources.getSystem().getDisplayMetrics().widthPixels -
                (int) (32 * this.getResources().getDisplayMetrics().density);

        setupViews();

        setPercentText(firstPercent, secondPercent);

        // equal takes priority and greys both buttons; otherwise the side chosen by leftMost is
        // green and the other is black.
        if (equal) {
            firstButton.setBackground(createBackground(R.color.blur_gray, true));
            secondButton.setBackground(createBackground(R.color.blur_gray, false));
        } else if (leftMost) {
            firstButton.setBackground(createBackground(R.color.blur_green, true));
            secondButton.setBackground(createBackground(R.color.blur_black, false));
        } else {
            firstButton.setBackground(createBackground(R.color.blur_black, true));
            secondButton.setBackground(createBackground(R.color.blur_green, false));
        }

        Log.e("setVotedView", "Width = " + this.getLayoutParams().width + ", _width = " + this.measuredWidth);

        // A share of 25% or less is clamped to 15/85: at 984 px, 20%/80% gives 147 and 836 px,
        // while 40%/60% gives 393 and 590 px, one pixel short of the total after truncation.
        if (firstPercent <= 25) {
            firstButton.getLayoutParams().width = this.getLayoutParams().width * 15 / 100;
            secondButton.getLayoutParams().width = this.getLayoutParams().width * 85 / 100;
        } else if (secondPercent <= 25) {
            firstButton.getLayoutParams().width = this.getLayoutParams().width * 85 / 100;
            secondButton.getLayoutParams().width = this.getLayoutParams().width * 15 / 100;
        } else {
            firstButton.getLayoutParams().width = (firstPercent * this.getLayoutParams().width) / 100;
            secondButton.getLayoutParams().width = (secondPercent * this.getLayoutParams().width) / 100;
        }
    }

    public final GradientDrawable createBackground(int colorResourceId, boolean firstButton) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float cornerRadius = 20.0F * this.getResources().getDisplayMetrics().density;
        gradientDrawable.setColor(this.getContext().getColor(colorResourceId));
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // firstButton true rounds only the left corners and false rounds only the right ones.
        gradientDrawable.setCornerRadii(firstButton ? new float[] { cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius } :
                new float[] { 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F });

        gradientDrawable.setStroke(3, this.getContext().getColor(R.color.white));
        return gradientDrawable;
    }

    /**
     * The buttons are appended after any children declared in XML, and only from here do they have
     * the layout params that setVotes writes to.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.addView(firstButton);
        this.addView(secondButton);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int totalWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
