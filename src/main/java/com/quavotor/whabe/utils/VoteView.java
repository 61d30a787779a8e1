/*
 * Shows a two-option vote as a vertical LinearLayout of two buttons that act as one bar per
 * option, with labels, colours and heights that reflect the split. setupViews styles the buttons
 * at construction, onFinishInflate adds them, and setVotes then writes percentages, picks
 * backgrounds and sizes the bars. updateVotes switches the labels between percentages and raw
 * counts. animateBars drives animateHeight, whose inner listener writes each frame into a bar's
 * layout height.
 */
package com.quavotor.whabe.utils;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quavotor.whabe.R;

import resources.ResourceDrawables;

import text.StringUtils;

public final class VoteView extends LinearLayout {
    /**
     * When both counts equal this, the split shows as 50/50 rather than dividing by a zero total.
     */
    public static final int DEFAULT_COUNT = 0;


    public final Button firstButton;
    public final Button secondButton;
    public int firstCount;
    public int secondCount;
    /**
     * Set true in the constructor and false by setVotes.
     */
    public boolean placeholder;

    public final View getFirstBar() {
        // onFinishInflate appends the buttons after any children declared in XML, so index 0 is
        // firstButton only when the XML declares none.
        View childAt = getChildAt(0);
        return childAt;
    }

    public void animateBars(boolean firstLeads) {
        View firstBar = this.getFirstBar();
        int height = getFirstBar().getHeight();
        int totalHeight = this.getHeight();
        // firstLeads gives the first bar 30% of this view's height and the second 70%, otherwise
        // the reverse; at 333 px the first target is 99 px (9990 / 100.0, truncated) and the
        // second is 233 px.
        int firstBarHeight = firstLeads ? totalHeight * 30 : totalHeight * 70;
        animateHeight(firstBar, height, (int) (firstBarHeight / 100.0));

        View secondBar = this.getSecondBar();
        int secondBarCurrentHeight = getSecondBar().getHeight();
        int secondBarHeight = firstLeads ? this.getHeight() * 70 / 100 : this.getHeight() * 30 / 100;
        animateHeight(secondBar, secondBarCurrentHeight, secondBarHeight);
    }

    public final View getSecondBar() {
        View childAt = getChildAt(1);
        return childAt;
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.firstButton = new Button(context);
        this.secondButton = new Button(context);
        this.placeholder = true;
        this.setupViews();
    }

    public static void animateHeight(View barView, int currentHeight, int finalHeight) {
        // Runs for 800 ms from currentHeight to finalHeight under an ease-in, ease-out
        // interpolator; each call starts its own animation, and nothing here cancels one already
        // running on that view.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(currentHeight, finalHeight).setDuration(800L);
        heightAnimator.addUpdateListener(new AnimatorUpdateListener(1, barView));
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(heightAnimator);
        animatorSet.start();
    }

    /**
     * Restores the default look: resource backgrounds, white text, zero padding and blank labels.
     * Blanking the labels removes any '%', so the next updateVotes shows percentages, and setVotes
     * has to write its text again after calling this.
     */
    public final void setupViews() {
        this.setOrientation(LinearLayout.VERTICAL);
        Drawable firstDrawable = ResourceDrawables.getDrawable(this.getContext(), R.drawable.bg_first_vote);
        firstButton.setBackground(firstDrawable);
        Drawable secondDrawable = ResourceDrawables.getDrawable(this.getContext(), R.drawable.bg_second_vote);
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

    public final GradientDrawable createBackground(int colorResourceId, boolean topRounded) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float cornerRadius = 20.0F * this.getResources().getDisplayMetrics().density;
        gradientDrawable.setColor(this.getContext().getColor(colorResourceId));
        // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so topRounded
        // rounds only the top corners and false rounds only the bottom ones; the radius is 20 dp,
        // for example 40 px at density 2.0.
        gradientDrawable.setCornerRadii(
                topRounded ? new float[] { cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0.0F, 0.0F, 0.0F, 0.0F }
                        : new float[] { 0.0F, 0.0F, 0.0F, 0.0F, cornerRadius, cornerRadius, cornerRadius, cornerRadius }
        );
        gradientDrawable.setStroke(3, this.getContext().getColor(R.color.white));
        return gradientDrawable;
    }

    // While percentages are shown the raw counts replace them, otherwise the percentages are shown
    public void updateVotes(int firstCount, int secondCount) {
        if (StringUtils.contains(this.firstButton.getText(), '%')) {
            this.firstButton.setText(String.valueOf(firstCount));
            this.secondButton.setText(String.valueOf(secondCount));
        } else {
            // Zero votes on both sides gives 50%; otherwise the share truncates and the second
            // option takes the rest, so 1 and 2 votes show 33% and 67%.
            int totalVotes = firstCount + secondCount;
            int firstPercent = firstCount == DEFAULT_COUNT && secondCount == DEFAULT_COUNT ? 50 : firstCount * 100 / totalVotes;
            this.setPercentText(firstPercent, 100 - firstPercent);
        }
    }

    /**
     * Only from here do the buttons have layout params, which setVotes writes to, so setVotes must
     * run after inflation.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.addView(firstButton);
        this.addView(secondButton);
    }

    public static void setVotes(VoteView view, int firstCount, int secondCount, boolean leftMost, boolean equal, int n) {
        // Bit 4 of n forces leftMost to false and bit 8 forces equal to false, whatever was
        // passed.
        if ((n & 4) != 0) {
            leftMost = false;
        }
        if ((n & 8) != 0) {
            equal = false;
        }
        view.placeholder = false;
        view.firstCount = firstCount;
        view.secondCount = secondCount;
        int totalVotes = firstCount + secondCount;
        int percentTotal = 100;
        int firstPercent = firstCount == DEFAULT_COUNT && secondCount == DEFAULT_COUNT ? 50 : firstCount * 100 / totalVotes;
        int secondPercent = percentTotal - firstPercent;
        view.setPercentText(firstPercent, secondPercent);


        // setupViews blanks the labels just written, so the percentages are set again after it;
        // the backgrounds it restores are replaced below.
        view.setupViews();
        view.setPercentText(firstPercent, secondPercent);


        // equal takes priority and greys both buttons; otherwise the side chosen by leftMost is
        // green and the other is black.
        if (equal) {
            view.firstButton.setBackground(view.createBackground(R.color.blur_gray, true));
            view.secondButton.setBackground(view.createBackground(R.color.blur_gray, false));
        } else if (leftMost) {
            view.firstButton.setBackground(view.createBackground(R.color.blur_green, true));
            view.secondButton.setBackground(view.createBackground(R.color.blur_black, false));
        } else {
            view.firstButton.setBackground(view.createBackground(R.color.blur_black, true));
            view.secondButton.setBackground(view.createBackground(R.color.blur_green, false));
        }


        // Heights are fractions of this view's layout height, which must be an explicit pixel
        // size. A share of 25% or less is clamped to 30/70: at 200 px, 20%/80% gives 60 and 140
        // px, while 40%/60% gives 80 and 120 px.
        if (firstPercent <= 25) {
            view.firstButton.getLayoutParams().height = view.getLayoutParams().height * 30 / 100;
            view.secondButton.getLayoutParams().height = view.getLayoutParams().height * 70 / 100;
        } else if (secondPercent <= 25) {
            view.firstButton.getLayoutParams().height = view.getLayoutParams().height * 70 / 100;
            view.secondButton.getLayoutParams().height = view.getLayoutParams().height * 30 / 100;
        } else {
            view.firstButton.getLayoutParams().height = (int) ((firstPercent * view.getLayoutParams().height) / 100.0);
            view.secondButton.getLayoutParams().height = (int) ((secondPercent * view.getLayoutParams().height) / 100.0);
        }
    }

    private static final class AnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Only 1 is handled; any other value throws AssertionError on the first frame.
         */
        private final int kind;
        private final View view;

        public void onAnimationUpdate(ValueAnimator animation) {

            int progress = (int) animation.getAnimatedValue();
            switch (this.kind) {
                // Applies the animated value as the view's height
                case 1:
                    this.view.getLayoutParams().height = progress;

                    // Writing the height field alone does not trigger a new layout, so each frame
                    // requests one.
                    this.view.requestLayout();
                    break;
                default:
                    throw new AssertionError();
            }
        }


        public AnimatorUpdateListener(int kind, View view) {

            this.kind = kind;

            this.view = view;
        }

    }
}
