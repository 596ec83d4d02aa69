/*
 * Pages a horizontal scroll view by its inner children, animating scrollX to the left edge of the
 * next, previous or current child after each release or fling. onMeasure rebuilds the table of
 * child offsets, and dispatchTouchEvent tracks the drag and picks the page on release. fling is
 * overridden so the default fling never runs. nowChild holds the current page and stays within 0
 * to childCout-1 through the checks made before each change.
 */
package com.solreno.testpaper.ui.testpaper.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.solreno.testpaper.base.utils.AbScreenUtils;

import java.util.HashMap;

public class HScrollView extends HorizontalScrollView {


	private int maxScrollx;
	/**
	 * Set only in onFinishInflate, so the view must be inflated from XML with a ViewGroup as its
	 * single child before onMeasure runs.
	 */
	private ViewGroup mChild;
	float x;
	float y;
	float curX=0;
	float downX;
	/**
	 * Maps a page index to its scrollX offset; each entry is the sum of the widths of the children
	 * before it, so widths 300, 400, 500 give 0, 300, 700.
	 */
	private HashMap<Integer,Integer> map=new HashMap<>();
	private int nowChild=0;
	private int childCout=0;
	private static final int duration=350;
	private int slidGap=0;
	/**
	 * Set when a release has already changed page, so the fling that follows in the same gesture
	 * does nothing.
	 */
	private Boolean isScroll=false;

	public HScrollView(final Context context, AttributeSet attrs) {

		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mChild=(ViewGroup) getChildAt(0);
	}

	public HScrollView(Context context) {
		this(context, null);
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Largest reachable scrollX, used in dispatchTouchEvent to detect the right edge.
		maxScrollx=mChild.getMeasuredWidth()-this.getMeasuredWidth();
		caculateChild(mChild);
		Log.e("tag", "firstwidth="+mChild.getMeasuredWidth()+"; getMeasuredWidth()="+getMeasuredWidth());
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				x=ev.getX();
				curX=x;
				downX=curX;
				y=ev.getY();
				isScroll=false;
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// Snap to the next/previous page when the swipe exceeds the gap, otherwise back to the current one
				if(downX-ev.getX()>getSlidGap()){
					if(nowChild<=childCout-2){
						ObjectAnimator.ofInt(this, "scrollX",
								new int[] { map
										.get(++nowChild) }).setDuration(duration)
								.start();
						isScroll=true;
					}
				}else if(downX-ev.getX()<-getSlidGap()){
					if(nowChild>=1){
						ObjectAnimator.ofInt(this, "scrollX",
								new int[] { map
										.get(--nowChild) }).setDuration(duration)
								.start();
						isScroll=true;
					}
				}else{
					ObjectAnimator.ofInt(this, "scrollX",
							new int[] { map
									.get(nowChild) }).setDuration(duration)
							.start();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				curX=ev.getX();
				// At either edge, a drag further outward returns false without passing the move to
				// HorizontalScrollView.
				if(curX-x>0&&this.getScrollX()==0){
					return false;
				}
				if(curX-x<0&&this.getScrollX()==maxScrollx){
					return false;
				}
				x=ev.getX();
				y=ev.getY();
			default:
				break;
		}
		Log.d("tag", "lastX="+x+"; curX="+curX+
				";Event="+ev.getAction()+"" +
				";scrollX="+this.getScrollX()+
				";downX="+downX);
		// The page decision runs before super.dispatchTouchEvent, whose touch handling may call
		// fling on release, so isScroll is already set by then.
		return super.dispatchTouchEvent(ev);
	}

	private void caculateChild(ViewGroup viewGroup) {
		childCout=viewGroup.getChildCount();
		map.put(0, 0);
		for(int i=1;i<childCout;i++){
			View previousChild = viewGroup.getChildAt(i-1);
			if(i==1){
				map.put(i, map.get(i-1)+previousChild.getMeasuredWidth());
			}else{
				map.put(i, map.get(i-1)+previousChild.getMeasuredWidth());
			}
		}
	}

	/**
	 * Computed once as a third of the screen width and cached, with 0 meaning not yet computed; a
	 * 1080 px screen gives 360, so dragging from 900 to 500 (400 px) pages forward.
	 */
	private int getSlidGap(){
		if(slidGap!=0){
			return slidGap;
		}else {
			slidGap = AbScreenUtils.getScreenWidth(getContext())/3;
			return slidGap;
		}
	}

	@Override
	public void fling(int velocityX) {
		if(!isScroll){
			if(velocityX<0&&nowChild>0){
				ObjectAnimator.ofInt(this, "scrollX",
						new int[] { map
								.get(--nowChild) }).setDuration(duration)
						.start();

			}
			if(velocityX>0&&nowChild<childCout-1){
				ObjectAnimator.ofInt(this, "scrollX",
						new int[] { map
								.get(++nowChild) }).setDuration(duration)
						.start();
			}
		}

	}
}
