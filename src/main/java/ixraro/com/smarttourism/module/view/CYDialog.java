/*
 * Builds a themed dialog from the dialog_default_blue layout, with a title, either a message or a
 * custom content view, and up to three buttons. CYDialog only passes the context and theme on to
 * Dialog. The nested Builder collects settings through chained setters and applies them all in
 * create(), which inflates a fresh layout, hides each button whose text was never set, picks
 * separators and backgrounds for the buttons that remain, and sets the window gravity. show() runs
 * create() and then Dialog.show(). create() also stores the title and button views in the Builder,
 * so showTitle and showButton act on the layout of the most recent create() and only work after
 * it.
 */
package ixraro.com.smarttourism.module.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.R;

public class CYDialog extends Dialog {

	/**
	 * create() uses this constructor with the R.style.CYDialog theme.
	 */
	public CYDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Keeps Dialog's default theme; Builder never calls this constructor.
	 */
	public CYDialog(Context context) {
		super(context);
	}

	/**
	 * Helper class for creating a custom dialog
	 */
	public static class Builder {

		/**
		 * Resolves string resources in the int overloads, and supplies the inflater service and
		 * the dialog's context in create().
		 */
		private Context context;
		private String title;
		private String message;
		private String leftButtonText;
		private String rightButtonText;
		private String centerButtonText;
		private int leftColor;
		private int rightColor;
		private int leftTextColor;
		private int rightTextColor;

		/**
		 * A color resource id, not a color value. create() applies it only when a message is set
		 * and the value is above zero, so the default 0 keeps the layout's text color.
		 */
		private int textColor;
		/**
		 * Used only when message is null, and it then replaces every child of msg_layout. A View
		 * can have only one parent, so a builder holding a contentView should call create() only
		 * once.
		 */
		private View contentView;
		private DialogInterface.OnClickListener leftButtonClickListener;
		private DialogInterface.OnClickListener rightButtonClickListener;
		private DialogInterface.OnClickListener centerButtonClickListener;

		/**
		 * The view fields from here on are filled by create() from the layout it has just
		 * inflated, and they stay null until then; showTitle and showButton read them.
		 */
		private TextView titleView;
		private LinearLayout buttonLayout;// 按钮

		private TextView partingLineView; //大行

		private LinearLayout titleLayout;
		/**
		 * -1 marks that no gravity was chosen. The one-argument constructor turns it into
		 * Gravity.CENTER, and create() passes the final value to the dialog window.
		 */
		private int gravity = -1;

		public Builder(Context context) {
			this.context = context;
		      // The field initializer has already set -1 when this runs, so the check always holds
		      // and the default becomes Gravity.CENTER.
		      if (gravity == -1 ) {
	            gravity = Gravity.CENTER;
	        }
		}

		/**
		 * The gravity is stored as given, with no -1 fallback. For example, Gravity.BOTTOM places
		 * the window at the bottom of the screen.
		 */
		public Builder(Context context, int gravity) {
			this.context = context;
			this.gravity = gravity;
		}


		/**
		 * Set the Dialog message from String
		 * 
		 * @param message
		 */
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * Set the Dialog message from resource
		 * 
		 * @param message
		 */
		public Builder setMessage(int message) {
			// The text is looked up at once through the builder's Context and stored as a String.
			this.message = (String) context.getText(message);
			return this;
		}

		/**
		 * Set the Dialog title from String
		 * 
		 * @param title
		 */
		public Builder setTitle(String title) {
			this.title = title;

			return this;
		}

		/**
		 * Set the Dialog title from resource
		 * 
		 * @param title
		 */
		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		/**
		 * Set a custom content view for the Dialog. If a message is set, the
		 * contentView is not added to the Dialog...
		 * 
		 * @param v
		 */
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the left button text and its OnClickListener
		 * 
		 * @param leftButtonText
		 * @param listener
		 */
		public Builder setLeftButton(int leftButtonText,
				DialogInterface.OnClickListener listener) {
			// The resource is resolved immediately. The listener may be null, in which case the
			// button only dismisses the dialog.
			this.leftButtonText = (String) context.getText(leftButtonText);

			this.leftButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the left button text and its OnClickListener
		 * 
		 * @param leftButtonText
		 * @param listener
		 */
		public Builder setLeftButton(String leftButtonText,
				DialogInterface.OnClickListener listener) {
			// Null text leaves the left button hidden in create(), even when a listener is given.
			this.leftButtonText = leftButtonText;

			this.leftButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the right button text and its OnClickListener
		 * 
		 * @param rightButtonText
		 * @param listener
		 */
		public Builder setRightButton(int rightButtonText,
				DialogInterface.OnClickListener listener) {
			// create() reports clicks on this button as BUTTON_NEGATIVE.
			this.rightButtonText = (String) context.getText(rightButtonText);
			this.rightButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the right button text and its OnClickListener
		 * 
		 * @param rightButtonText
		 * @param listener
		 */
		public Builder setRightButton(String rightButtonText,
				DialogInterface.OnClickListener listener) {
			this.rightButtonText = rightButtonText;
			this.rightButtonClickListener = listener;
			return this;
		}

		/**
		 * Set the center button text and its OnClickListener
		 * 
		 * @param centerButtonText
		 * @param listener
		 */
		public Builder setCenterButton(int centerButtonText,
				DialogInterface.OnClickListener listener) {
			// create() reports clicks on this button as BUTTON_NEUTRAL.
			this.centerButtonText = (String) context.getText(centerButtonText);
			this.centerButtonClickListener = listener;
			return this;
		}


		/**
		 * Set the center button text and its OnClickListener
		 * 
		 * @param centerButtonText
		 * @param listener
		 */
		public Builder setCenterButton(String centerButtonText,
				DialogInterface.OnClickListener listener) {
			this.centerButtonText = centerButtonText;
			this.centerButtonClickListener = listener;
			return this;
		}



		public Builder setLeftButtonBack(int color) {
			this.leftColor = color;
			return this;
		}

		public Builder setRightButtonBack(int color) {
			this.rightColor = color;
			return this;
		}

		public Builder setLeftTextColor(int color) {
			this.leftTextColor = color;
			return this;
		}

		public Builder setRightTextColor(int color) {
			this.rightTextColor = color;
			return this;
		}

		/**
		 * Expects a color resource id, because create() passes it to getResources().getColor(). It
		 * colors the message text only.
		 */
		public Builder setTextColor(int color) {
			this.textColor = color;
			return this;
		}

		/**
		 * Create the custom dialog
		 */
		public CYDialog create() {
			// Each call makes a new inflater, dialog and view hierarchy, so repeated calls give
			// independent dialogs.
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CYDialog dialog = new CYDialog(context, R.style.CYDialog);
			// The layout is inflated without a parent and becomes the dialog's content only at the
			// end of create(), after every view is configured.
			View layout = inflater.inflate(
					R.layout.dialog_default_blue, null);
			// These assignments overwrite the views from any earlier create(), so showTitle and
			// showButton then affect only this newest dialog.
			titleView = (TextView) layout.findViewById(R.id.title);// 标题
			buttonLayout = (LinearLayout)layout.findViewById(R.id.button_layout); // 按钮
			partingLineView = (TextView)layout.findViewById(R.id.parting_line); // 大行
			titleLayout = (LinearLayout)layout.findViewById(R.id.title_layout);

			// 设置标题
			titleView.setText(title);

			// Null text hides the left button and separator1. The center and no-center branches
			// below may change separator1 again.
			if (leftButtonText != null) {   //左边按钮
				((Button) layout.findViewById(R.id.left)).setText(leftButtonText);

				if (leftButtonClickListener != null) {
					((Button) layout.findViewById(R.id.left))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The dialog is dismissed before the listener runs. The
									// listener receives BUTTON_POSITIVE as its which argument.
									dialog.dismiss();
									leftButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_POSITIVE);
								}
							});
				} else {
					((Button) layout.findViewById(R.id.left))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Without a listener, a click still closes the dialog.
									dialog.dismiss();
								}
							});
				}
			} else {
				layout.findViewById(R.id.left).setVisibility(View.GONE);
				layout.findViewById(R.id.separator1).setVisibility(View.GONE);
			}



			// Follows the same pattern as the left button, but hides separator2 and reports
			// BUTTON_NEGATIVE.
			if (rightButtonText != null) {   // 右边按钮
				((Button) layout.findViewById(R.id.right))
						.setText(rightButtonText);

				if (rightButtonClickListener != null) {
					((Button) layout.findViewById(R.id.right))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
									rightButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEGATIVE);
								}
							});
				} else {
					((Button) layout.findViewById(R.id.right))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}
			} else {
				layout.findViewById(R.id.right).setVisibility(View.GONE);

                layout.findViewById(R.id.separator2).setVisibility(View.GONE);

			}

			// The center button reports BUTTON_NEUTRAL, and its background depends on which side
			// buttons exist.
			if (centerButtonText != null) {   //中间的按钮
				((Button) layout.findViewById(R.id.center)).setText(centerButtonText);

				if (centerButtonClickListener != null) {
					((Button) layout.findViewById(R.id.center))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
									centerButtonClickListener.onClick(dialog,
											DialogInterface.BUTTON_NEUTRAL);
								}
							});
				} else {
					((Button) layout.findViewById(R.id.center))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									dialog.dismiss();
								}
							});
				}

				// The background follows the center button's place among the visible buttons.
				// Alone, it gets the center background. With only a left button, it is the
				// rightmost and gets the right background. With only a right button, it gets the
				// left background. With both side buttons present, the layout default is kept.
				if (leftButtonText == null && rightButtonText == null) {
					((Button) layout.findViewById(R.id.center)).setBackgroundResource(R.drawable.sel_dialog_btn_center_bg);
				} else if(leftButtonText != null && rightButtonText == null) {
					((Button) layout.findViewById(R.id.center)).setBackgroundResource(R.drawable.sel_dialog_btn_right_bg);
				} else if(leftButtonText == null && rightButtonText != null) {
					((Button) layout.findViewById(R.id.center)).setBackgroundResource(R.drawable.sel_dialog_btn_left_bg);
				}
			} else {
				// With no center button, separators and backgrounds are adjusted for the side
				// buttons alone.
				layout.findViewById(R.id.center).setVisibility(View.GONE);

				// With both side buttons, one separator between them is enough, so separator1 is
				// shown and separator2 is hidden.
				if (leftButtonText != null && rightButtonText !=null) {
					layout.findViewById(R.id.separator1).setVisibility(View.VISIBLE);
					layout.findViewById(R.id.separator2).setVisibility(View.GONE);
				} else if(leftButtonText != null && rightButtonText == null) {
					// With only a left button, that button is the sole one, so separator1 is
					// hidden and the button takes the center background.
					layout.findViewById(R.id.separator1).setVisibility(View.GONE);
					((Button) layout.findViewById(R.id.left)).setBackgroundResource(R.drawable.sel_dialog_btn_center_bg);
				} else if(leftButtonText == null && rightButtonText != null) {
					// This mirrors the case above for a lone right button. If no button text was
					// set at all, no branch runs, and the button row stays visible but empty until
					// showButton(false).
					layout.findViewById(R.id.separator2).setVisibility(View.GONE);
					((Button) layout.findViewById(R.id.right)).setBackgroundResource(R.drawable.sel_dialog_btn_center_bg);
				}
			}

			// A non-null message takes precedence over contentView.
			if (message != null) {
				((TextView) layout.findViewById(R.id.msg)).setText(message);

				// The default 0 skips this step. Any positive value is resolved as a color
				// resource.
				if (textColor > 0) {
					((TextView) layout.findViewById(R.id.msg))
							.setTextColor(context.getResources().getColor(
									textColor));
				}
			} else if (contentView != null) {
				((LinearLayout) layout.findViewById(R.id.msg_layout))
						.removeAllViews();
				((LinearLayout) layout.findViewById(R.id.msg_layout))
						.addView(contentView, new ViewGroup.LayoutParams(
								ViewGroup.LayoutParams.FILL_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}

            // The gravity positions the dialog window; the one-argument Builder yields
            // Gravity.CENTER.
            Window window = dialog.getWindow();
            window.setGravity(gravity);

			// The dialog is returned without being shown.
			dialog.setContentView(layout);
			return dialog;
		}

		/**
		 * Creates the dialog, shows it and returns it.
		 */
		public CYDialog show() {
			// Because this goes through create(), showTitle and showButton can be used on the
			// returned dialog's views afterwards.
			CYDialog dialog = create();
			dialog.show();
			return dialog;
		}

        /**
         * Reads titleLayout, which only create() sets, so calling this before any create() throws
         * a NullPointerException.
         */
        public void showTitle(boolean show){
            if (show){
                titleLayout.setVisibility(View.VISIBLE);
            } else {
                titleLayout.setVisibility(View.GONE);
            }
        }

        /**
         * Shows or hides the button row together with the parting line view. Like showTitle, it
         * needs a prior create().
         */
        public void showButton(boolean show){
            if (show){
                buttonLayout.setVisibility(View.VISIBLE);
                partingLineView.setVisibility(View.VISIBLE);
            } else {
                buttonLayout.setVisibility(View.GONE);
                partingLineView.setVisibility(View.GONE);
            }
        }


	}
}
