/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.EditText;

/**
 * A node the size of its background image. Touched like a Button, it opens an AlertDialog holding
 * an EditText with its label's text; OK writes the text into the label.
 */
public class TextBox extends Node {
	private Label label;
	private String title;
	private String positive;
	private String negative;

	private TextBox() {
	}

	public static TextBox make(Node normal, Node focused, Node disabled, Node unused, Label label) {
		TextBox t = new TextBox();
		t.setContentSize(normal.getWidth(), normal.getHeight());
		t.label = label;
		return t;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setPositiveButton(String text) {
		positive = text;
	}

	public void setNegativeButton(String text) {
		negative = text;
	}

	void click() {
		Context c = Director.getInstance().getContext();
		final EditText edit = new EditText(c);
		edit.setText(label.getText());
		new AlertDialog.Builder(c)
				.setTitle(title)
				.setView(edit)
				.setPositiveButton(positive != null ? positive : c.getString(android.R.string.ok),
						(dialog, which) -> label.setText(edit.getText().toString()))
				.setNegativeButton(negative != null ? negative : c.getString(android.R.string.cancel), null)
				.show();
	}
}
