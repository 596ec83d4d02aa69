/*
 * Animates group expand and collapse by replacing the group's children, while the animation runs,
 * with one placeholder row that draws the real child views itself and whose layout height is
 * tweened. expandGroupWithAnimation and collapseGroupWithAnimation mark the group's state in the
 * adapter, and the adapter then reports placeholder rows for that group. getChildView measures the
 * children into the placeholder and starts a HeightAnimation on its first call. When the animation
 * ends it clears the state, collapses the group for real if it was closing, and refreshes the
 * list. A group whose row is off screen is expanded or collapsed without animation.
 */
package com.solreno.testpaper.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

/**
 * An ExpandableListView whose groups open and close with a height animation. Its adapter must
 * extend AnimatedExpandableListAdapter and supply the children through getRealChildView and
 * getRealChildrenCount. While a group animates, its children are drawn inside one placeholder row
 * whose height grows or shrinks.
 */
public class AnimatedExpandableListView extends ExpandableListView {

    /**
     * Length in milliseconds of every height animation.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Set only when the adapter passed to setAdapter is an AnimatedExpandableListAdapter; null
     * makes both animated methods fall back to a plain expand or collapse.
     */
    private AnimatedExpandableListAdapter adapter;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ExpandableListAdapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter instanceof AnimatedExpandableListAdapter ? (AnimatedExpandableListAdapter) adapter : null;
    }

    /**
     * Expands the group, animating the children in when the group row is on screen.
     *
     * @return true if the group was expanded, false if it already was
     */
    public boolean expandGroupWithAnimation(int groupPos) {
        // Without an animated adapter, or when the group row is not on screen above the bottom
        // edge, there is nothing visible to animate.
        if (adapter == null || !isGroupRowAboveBottom(groupPos)) {
            return expandGroup(groupPos);
        }
        // The state is set before expandGroup, so the layout that expandGroup triggers already
        // asks for the placeholder; firstChild is 0 because all children grow in below the group
        // row.
        adapter.startAnimation(groupPos, 0, true);
        return expandGroup(groupPos);
    }

    /**
     * Collapses the group, animating the children out when the group row is on screen. The group
     * is collapsed for real when the animation ends.
     *
     * @return whether the group is (still) expanded while the animation runs
     */
    public boolean collapseGroupWithAnimation(int groupPos) {
        if (adapter == null || !isGroupRowAboveBottom(groupPos)) {
            return collapseGroup(groupPos);
        }
        // Children scrolled off above the top are left out of the animation.
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        // getExpandableListPosition decodes the top visible row; its child index is -1 when that
        // row is a group row.
        int firstChild = getPackedPositionChild(packed);
        int firstGroup = getPackedPositionGroup(packed);
        // If the top row is not a child of this group, the animation covers all children. Example:
        // the top row is child 3 of this group, so children 0 to 2 become zero-height rows and the
        // placeholder holds children 3 onward.
        if (firstChild == -1 || firstGroup != groupPos) {
            firstChild = 0;
        }
        adapter.startAnimation(groupPos, firstChild, false);
        // The group stays expanded for now: the refresh makes the list swap its children for the
        // placeholder, and onAnimationEnd calls collapseGroup later.
        adapter.notifyDataSetChanged();
        // Reports the current state, since the real collapse waits for the end of the animation.
        return isGroupExpanded(groupPos);
    }

    /**
     * Scrolls the list so that the given child row is at the top (once pending layout is done).
     */
    public void scroll(int groupPosition, int childPosition) {
        // Posted so the flat position is computed after any pending layout, e.g. one that follows
        // expanding the group.
        post(new Runnable() {
            @Override
            public void run() {
                int flatPos = getFlatListPosition(getPackedPositionForChild(groupPosition, childPosition));
                if (flatPos >= 0) {
                    setSelection(flatPos);
                }
            }
        });
    }

    /**
     * true when the group's row is on screen with room below it for children.
     */
    private boolean isGroupRowAboveBottom(int groupPos) {
        // Subtracting the first visible position gives the group row's index among the attached
        // row views. A flat position of -1, or an index outside the attached rows, means the group
        // row is not on screen. Example: the group is at flat position 12 and the first visible
        // position is 10, so the row is view 2; it qualifies only if its bottom is above the
        // list's height, which leaves room to show children.
        int flatPos = getFlatListPosition(getPackedPositionForGroup(groupPos));
        int index = flatPos - getFirstVisiblePosition();
        if (flatPos == -1 || index < 0 || index >= getChildCount()) {
            return false;
        }
        return getChildAt(index).getBottom() < getHeight();
    }

    private int getAnimationDuration() {
        return ANIMATION_DURATION;
    }

    /**
     * Adapter for AnimatedExpandableListView. Implement getRealChildView and getRealChildrenCount
     * instead of getChildView and getChildrenCount.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        /**
         * Separate view types keep the list from passing a recycled real row as convertView for a
         * placeholder, or the reverse; getChildTypeCount must cover both types.
         */
        private static final int TYPE_REAL = 0;

        private static final int TYPE_PLACEHOLDER = 1;

        /**
         * Animation state for each group, keyed by group position and created lazily by state();
         * entries stay after their animation ends, with animating set back to false.
         */
        private final SparseArray<GroupState> states = new SparseArray<>();

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        public abstract int getRealChildrenCount(int groupPosition);

        /**
         * Never returns null: a group with no state gets a fresh idle one, stored for later calls.
         */
        private GroupState state(int groupPosition) {
            GroupState s = states.get(groupPosition);
            if (s == null) {
                s = new GroupState();
                states.put(groupPosition, s);
            }
            return s;
        }

        /**
         * Arms the group's animation; setting started to false makes the next getChildView call
         * measure the children and start a new HeightAnimation, even if one already ran for this
         * group.
         */
        void startAnimation(int groupPosition, int firstChild, boolean expanding) {
            GroupState s = state(groupPosition);
            s.animating = true;
            s.expanding = expanding;
            s.firstChild = firstChild;
            s.started = false;
        }

        @Override
        public final int getChildTypeCount() {
            return 2;
        }

        @Override
        public final int getChildType(int groupPosition, int childPosition) {
            // While the group animates, every one of its child rows is reported as a placeholder.
            return state(groupPosition).animating ? TYPE_PLACEHOLDER : TYPE_REAL;
        }

        @Override
        public final int getChildrenCount(int groupPosition) {
            GroupState s = state(groupPosition);
            // While animating, the skipped children stay as empty rows and one placeholder follows.
            return s.animating ? s.firstChild + 1 : getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final GroupState s = state(groupPosition);
            if (!s.animating) {
                return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
            }
            // A recycled view is reused only when it is already a Placeholder; otherwise a new one
            // is created.
            final Placeholder placeholder = convertView instanceof Placeholder ? (Placeholder) convertView : new Placeholder(parent.getContext());
            // Rows before firstChild become empty zero-height rows, so the children above the
            // screen keep their list positions during a collapse.
            if (childPosition < s.firstChild) {
                placeholder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
                placeholder.clear();
                return placeholder;
            }
            // The cast requires this adapter to be shown only by an AnimatedExpandableListView,
            // which supplies the divider and the duration.
            final AnimatedExpandableListView listView = (AnimatedExpandableListView) parent;
            placeholder.clear();
            placeholder.setDivider(listView.getDivider(), listView.getDividerHeight());
            // Children are measured at the list's exact width.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int count = getRealChildrenCount(groupPosition);
            int totalHeight = 0;
            for (int i = s.firstChild; i < count; i++) {
                // Children are built without a convertView because they are never attached to the
                // list; isLastChild is judged against the real child count.
                View child = getRealChildView(groupPosition, i, i == count - 1, null, parent);
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                // A positive fixed layout height is honoured exactly; wrap_content, match_parent
                // or missing params are measured unconstrained.
                int heightSpec = lp != null && lp.height > 0
                        ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                child.measure(widthSpec, heightSpec);
                placeholder.add(child);
                // Each child adds its height plus one divider; e.g. three 120 px rows with 2 px
                // dividers give 366 px.
                totalHeight += child.getMeasuredHeight() + listView.getDividerHeight();
                if (totalHeight >= parent.getHeight()) {
                    // The rest would be off screen: no need to draw them.
                    break;
                }
            }
            // getChildView runs on every layout pass during the animation; started makes only the
            // first call create the animation, and later calls just refill the placeholder.
            if (!s.started) {
                s.started = true;
                // Expanding grows the row from 0 to totalHeight; collapsing shrinks it from
                // totalHeight to 0.
                int from = s.expanding ? 0 : totalHeight;
                int to = s.expanding ? totalHeight : 0;
                // The starting height is set before the animation begins, so the first frame is
                // laid out at from and not at the row's previous height.
                placeholder.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, from));
                HeightAnimation animation = new HeightAnimation(placeholder, from, to);
                animation.setDuration(listView.getAnimationDuration());
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing animating makes the adapter report the real children again.
                        s.animating = false;
                        if (!s.expanding) {
                            // The group is collapsed only now, so until this point the list still
                            // had the placeholder row to shrink.
                            listView.collapseGroup(groupPosition);
                        }
                        // Refreshes the list so the placeholder is replaced by the real rows, or
                        // by nothing after a collapse.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                placeholder.startAnimation(animation);
            }
            return placeholder;
        }
    }

    /**
     * Animation state of one group, reset by startAnimation: animating switches the adapter to
     * placeholder rows, expanding picks the direction, started keeps the animation from being
     * started twice, and firstChild is the first real child that is drawn.
     */
    private static class GroupState {
        boolean animating;
        boolean expanding;
        boolean started;
        int firstChild;
    }

    /**
     * A row that draws the given child views stacked, clipped to its own height.
     */
    private static class Placeholder extends View {

        /**
         * Child views to draw, from top to bottom; add() lays them out because they never get a
         * parent to do it.
         */
        private final List<View> views = new ArrayList<>();

        private Drawable divider;

        private int dividerHeight;

        Placeholder(Context context) {
            super(context);
        }

        void clear() {
            views.clear();
        }

        void add(View view) {
            views.add(view);
            // Lays the view out at its measured size so that draw() has bounds; the view must
            // already be measured.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        void setDivider(Drawable divider, int dividerHeight) {
            this.divider = divider;
            // Without a divider no gap is left between the children.
            this.dividerHeight = divider == null ? 0 : dividerHeight;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.save();
            // Clipping to the current animated height hides the children below it, which produces
            // the reveal and hide effect.
            canvas.clipRect(0, 0, getWidth(), getHeight());
            int top = 0;
            for (View view : views) {
                canvas.save();
                canvas.translate(0, top);
                view.draw(canvas);
                canvas.restore();
                top += view.getMeasuredHeight();
                if (divider != null) {
                    divider.setBounds(0, top, getWidth(), top + dividerHeight);
                    divider.draw(canvas);
                }
                top += dividerHeight;
                // Stops once past the bottom of the row, since later children would be clipped
                // anyway.
                if (top > getHeight()) {
                    break;
                }
            }
            canvas.restore();
        }
    }

    /**
     * Animates a row's layout height.
     */
    private static class HeightAnimation extends Animation {

        private final View view;

        private final int from;

        /**
         * Stores the change instead of the end height, so each frame's height is from plus a
         * fraction of it.
         */
        private final int delta;

        HeightAnimation(View view, int from, int to) {
            this.view = view;
            this.from = from;
            this.delta = to - from;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // E.g. going from 0 to 366 at interpolated time 0.5 gives a height of 183;
            // requestLayout makes the list lay the row out again at that height.
            lp.height = from + (int) (delta * interpolatedTime);
            view.requestLayout();
        }
    }
}
