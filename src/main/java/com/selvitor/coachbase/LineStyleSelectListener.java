package com.selvitor.coachbase;

import android.view.View;

import com.selvitor.coachbase.data.AppConfig;

/**
 * Listener for line style selection.
 * Handles selection of different line and arrow styles.
 */
final class LineStyleSelectListener implements View.OnClickListener {
	/**
	 * The ID of the currently selected line style
	 */
	int	selectedId;

	/**
	 * Called when a line style button is clicked.
	 * Updates button states and sets the selected line style.
	 * 
	 * @param v the clicked view
	 */
	@Override
	public final void onClick(View v) {
		// The tag must parse as an integer. A null tag or non-numeric text throws. Values outside
		// 0 to 5 leave the views and the setting unchanged.
		selectedId = Integer.parseInt(v.getTag().toString());
		// Each case marks one of the six style views active and resets the other five, so only one
		// style ever appears selected. A new style view must be reset in every case.
		switch (selectedId) {
		case 0:
			// Regular line style
			CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_active);
			CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_normal);
			CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_normal);
			// The stored value always equals the tag: 0 regular, 1 dotted, 2 regular arrow, 3
			// dotted arrow, 4 regular line, 5 snake arrow. AppConfig.lineStyle holds this line
			// style despite its name, so any reader of it depends on this numbering.
			AppConfig.lineStyle = 0;
			break;
		case 1:
			// Dotted line style
			CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_normal);
			CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_active);
			CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_normal);
			AppConfig.lineStyle = 1;
			break;
		case 2:
			// Regular arrow style
			CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_normal);
			CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_normal);
			CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_active);
			CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_normal);
			AppConfig.lineStyle = 2;
			break;
		case 3:
			// Dotted arrow style
			CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_normal);
			CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_normal);
			CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_active);
			CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_normal);
			AppConfig.lineStyle = 3;
			break;
		case 4:
			// Regular line only style
			CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_normal);
			CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_normal);
			CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_active);
			CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_normal);
			AppConfig.lineStyle = 4;
			break;
		case 5:
			// Snake arrow style
			CourtControlPanel.regularView.setBackgroundResource(R.drawable.regular_normal);
			CourtControlPanel.dottedView.setBackgroundResource(R.drawable.dotted_normal);
			CourtControlPanel.regularArrowView.setBackgroundResource(R.drawable.regular_arrow_normal);
			CourtControlPanel.dottedArrowView.setBackgroundResource(R.drawable.dotted_arrow_normal);
			CourtControlPanel.regularLineView.setBackgroundResource(R.drawable.regular_line_normal);
			CourtControlPanel.snakeArrowView.setBackgroundResource(R.drawable.snake_arrow_active);
			AppConfig.lineStyle = 5;
			break;
		}
	}
}
