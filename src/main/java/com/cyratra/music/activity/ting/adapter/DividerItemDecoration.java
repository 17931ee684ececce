/*
 * Draws a divider between the rows or columns of a RecyclerView that uses a linear layout. The
 * constructor reads the theme's list divider drawable and checks the orientation. getItemOffsets
 * then reserves the drawable's intrinsic size after every item, and onDraw paints the drawable
 * into that gap through drawVertical or drawHorizontal. Both paths read the same mOrientation, so
 * spacing and drawing always follow one direction.
 */
package com.cyratra.music.activity.ting.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Single-entry attribute array, so the divider drawable is read back at index 0 of the styled
	 * attributes.
	 */
	private static final int[] ATTRS = new int[] { android.R.attr.listDivider };

	public static final int HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL;

	public static final int VERTICAL_LIST = LinearLayoutManager.VERTICAL;

	private Drawable mDivider;

	private int mOrientation;

	public DividerItemDecoration(Context context, int orientation) {
		// 将系统定义的分隔线取出。
		final TypedArray typedArray = context.obtainStyledAttributes(ATTRS);
		mDivider = typedArray.getDrawable(0);
		// The TypedArray is pooled and must be recycled once the drawable has been read. The
		// drawable itself stays usable afterwards.
		typedArray.recycle();
		setOrientation(orientation);
	}

	/**
	 * 设置分隔线的方向。
	 *
	 * @param orientation
	 *            方向参数。
	 */
	public void setOrientation(int orientation) {
		// Only the two LinearLayoutManager constants pass. Any other value fails here and so never
		// reaches onDraw, which treats everything that is not vertical as horizontal.
		if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
			throw new IllegalArgumentException("invalid orientation");
		}
		mOrientation = orientation;
	}

	/**
	 * Two-argument overload that RecyclerView's default three-argument onDraw forwards to, so the
	 * dividers are drawn beneath the children.
	 */
	@Override
	public void onDraw(Canvas canvas, RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			drawVertical(canvas, parent);
		} else {
			drawHorizontal(canvas, parent);
		}
	}

	public void drawVertical(Canvas canvas, RecyclerView parent) {
		// The horizontal extent leaves out the parent's padding, so each divider spans only the
		// padded content width.
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			RecyclerView v = new RecyclerView(parent.getContext());
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			// Each divider starts just below the child's bottom margin and is as tall as the
			// drawable. For example, a bottom of 200, a margin of 8 and a height of 2 give 208 to
			// 210, inside the gap getItemOffsets reserved.
			final int top = child.getBottom() + params.bottomMargin;
			final int bottom = top + mDivider.getIntrinsicHeight();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(canvas);
		}
	}

	public void drawHorizontal(Canvas canvas, RecyclerView parent) {
		// 绘制水平方向的分隔线。
		final int top = parent.getPaddingTop();
		final int bottom = parent.getHeight() - parent.getPaddingBottom();

		final int childCount = parent.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = parent.getChildAt(i);
			final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
					.getLayoutParams();
			// Mirrors the vertical case: the divider sits right of each child's right margin,
			// spans the padded height and is as wide as the drawable.
			final int left = child.getRight() + params.rightMargin;
			final int right = left + mDivider.getIntrinsicWidth();
			mDivider.setBounds(left, top, right, bottom);
			mDivider.draw(canvas);

		}
	}

	/**
	 * Adds the divider's height below each item, or its width to its right, so the drawn divider
	 * has its own space. Every item gets this, including the last.
	 */
	@Override
	public void getItemOffsets(Rect outRect, int itemPosition,
							   RecyclerView parent) {
		if (mOrientation == VERTICAL_LIST) {
			outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
		} else {
			outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
		}
	}
}
