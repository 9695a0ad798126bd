/*
 * Hosts Radio controls in an Android RadioGroup, routing keyboard keys to one focused child and
 * keeping a list of registered radios so they can all be unchecked together. keyboardProc works on
 * the inherited focused and focusedIndex state. Arrow keys cycle among children that pass isRadio,
 * wrapping around at either end. Tab and ShiftTab walk linearly and leave focus null once they run
 * past the end. The RadioPanelImpl widget is created lazily, hands drawing back to its owner and
 * stretches fillable children in onMeasure.
 */
package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.widget.Radio;

import java.util.ArrayList;

public class RadioPanel extends Panel {

	/**
	 * Radios registered through setRadio, used only by clearRadioCheck; null until the first
	 * setRadio, and set back to null by remove once it empties and by destroy.
	 */
	private ArrayList<Radio> radios = null;

	public RadioPanel(Context context, ISkin skin) {
		super(context, skin);
		setControlWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setControlHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setWidth(getControlWidth());
		setHeight(getControlHeight());
		// setVert calls getNativeWidget, so the RadioGroup is created here during construction and
		// starts vertical.
		setVert(true);
		setControlPadding(0, 0, 0, 0);
		setControlVisible(View.VISIBLE);
	}
	

	@Override
	public Object keyboardProc(IKeyboardSupport.KeyType key) {
		Object ret = null;
		switch (key) {
		case Num0:
		case Num1:
		case Num2:
		case Num3:
		case Num4:
		case Num5:
		case Num6:
		case Num7:
		case Num8:
		case Num9:
		case Dot:
		case Plus:
		case Minus:
		case Backspace:
			if (focused != null) ret = focused.keyboardProc(key);
			break;
		case Left:
		case Up:
			// A focused non-radio keeps focus and just gets the key; a focused radio hands focus
			// to the previous child that passes isRadio.
			if (focused != null) {
				if (!(focused instanceof Radio)) {
					focused.keyboardProc(key);
				} else {
					int tempIndex = this.focusedIndex;
					// With one child there is nowhere to move, so focus stays put.
					if (getItems() != null && getCount() != 1) {
						while (true) {
							// Wraps backward, e.g. with 3 children and focusedIndex 0 the search
							// tries 2, then 1.
							if ((tempIndex - 1) < 0) {
								tempIndex = getCount() - 1;
							} else {
								tempIndex--;
							}
							IControl temp = getAt(tempIndex);
							if (ControlKeyboardUtil.isRadio(temp)) {
								if (temp != null) {
									focused.setKeyboardFocus(false);
									temp.keyboardProc(key);
									focused = temp;
									focusedIndex = tempIndex;
								}
								break ;
							}
						}
					}
				}
			} else {
				// With no focus, Left/Up starts at the last child and walks down to the nearest
				// radio; if none is found, focus is cleared and null returned.
				focusedIndex = getCount() - 1;
				if (focusedIndex >= 0 && focusedIndex < getCount()) {
					focused = getAt(focusedIndex);
				}
				if (focused == null)
					break ;
				while (!ControlKeyboardUtil.isRadio(focused)) {
					if (((focusedIndex - 1) < 0)) {
						focused = null;
						return null;
					}
					focusedIndex--;
					if (focusedIndex < 0 || focusedIndex >= getCount()) {
						focused = null;
						return null;
					}
					focused = getAt(focusedIndex);
				}
				if (!(focused instanceof Radio)) {
					focused.keyboardProc(key);
				} else {
					if (focused != null) focused.keyboardProc(key);
				}
			}
			// A non-null focus makes ret non-null, so the method returns this after the move.
			ret = focused;
			break;
		case Right:
		case Down:
			if (focused != null) {
				if (!(focused instanceof Radio)) {
					focused.keyboardProc(key);
				} else {
					int tempIndex = this.focusedIndex;
					if (getItems() != null && getCount() != 1) {
						while (true) {
							// Wraps forward, e.g. with 3 children and focusedIndex 2 the index
							// becomes 3 and resets to 0.
							tempIndex++;
							if (getCount() <= tempIndex) {
								tempIndex = 0;
							}
							IControl temp = getAt(tempIndex);
							if (ControlKeyboardUtil.isRadio(temp)) {
								if (temp != null) {
									focused.setKeyboardFocus(false);
									temp.keyboardProc(key);
									focused = temp;
									focusedIndex = tempIndex;
								}
								break ;
							}
						}
					}
				}
			} else {
				// With no focus, Right/Down starts at the first child and walks up to the first
				// radio.
				focusedIndex = 0;
				if (focusedIndex >= 0 && focusedIndex < getCount()) {
					focused = getAt(focusedIndex);
				}
				if (focused == null) {
					break ;
				}
				while (!ControlKeyboardUtil.isRadio(focused)) {
					if (getCount() <= (focusedIndex + 1)) {
						focused = null;
						return null;
					}
					focusedIndex++;
					focused = getAt(focusedIndex);
				}
				if (!(focused instanceof Radio)) {
					focused.keyboardProc(key);
				} else {
					if (focused != null) focused.keyboardProc(key);
				}
			}
			ret = focused;
			break;
		case Tab:
			// Tab with no focus picks the first focusable child that accepts the key; a focusable
			// panel that returns null is passed over to the next child.
			if (focused == null) {
				boolean canFocus = true;
				focusedIndex = 0;
				while (canFocus) {
					if (focusedIndex >= 0 && getCount() > focusedIndex) {
						focused = getAt(focusedIndex);
					} else {
						focused = null;
						break;
					}

					if (focused == null)
						break;

					if (!ControlKeyboardUtil.isFocusedControl(focused)) {
						focusedIndex++;
					} else {
						if (focused.keyboardProc(key) == null) {
							if (!ControlKeyboardUtil.isFocusedPanel(focused))
								break;
							focusedIndex++;
						} else {
							break;
						}
					}
				}
			} else {
				// The focused child sees Tab first and focus only moves on when it returns null,
				// so nested panels step through their own children before this one advances.
				if (focused.keyboardProc(key) == null) {
					focused.setKeyboardFocus(false);
					// A single child means Tab leaves the panel at once.
					if (getItems() == null || getCount() == 1) {
						focused = null;
					} else {
						focusedIndex++;
						IControl prevFocused = focused;
						boolean canFocus = true;
						while (canFocus) {
							if (focusedIndex >= 0
									&& getCount() > focusedIndex) {
								focused = getAt(focusedIndex);
							} else {
								// Running past the last child leaves focused null, so a null
								// result tells the caller to move focus beyond this panel.
								focused = null;
								break;
							}

							if (focused == null)
								break;

							// When leaving a radio, a candidate must pass
							// isFocusedControlAndNoRadio instead of isFocusedControl.
							if (ControlKeyboardUtil.isRadio(prevFocused)) {
								if (!ControlKeyboardUtil
										.isFocusedControlAndNoRadio(focused)) {
									focusedIndex++;
									continue;
								}
							} else if (!ControlKeyboardUtil
									.isFocusedControl(focused)) {
								focusedIndex++;
								continue;
							}

							if (focused.keyboardProc(key) == null) {
								if (!ControlKeyboardUtil.isFocusedPanel(focused))
									break;
								focusedIndex++;
							} else {
								break;
							}
						}
					}
				}
			}
			ret = focused;
			break;
		case ShiftTab:
			if (focused == null) {
				// Mirrors Tab, scanning from the last child downward.
				focusedIndex = getCount() - 1;
				boolean canFocus = true;
				while (canFocus) {
					if (focusedIndex >= 0 && getCount() > focusedIndex) {
						focused = getAt(focusedIndex);
					} else {
						focused = null;
						break;
					}

					if (focused == null)
						break;

					if (!ControlKeyboardUtil.isFocusedControl(focused)) {
						focusedIndex--;
					} else {
						if (focused.keyboardProc(key) == null) {
							if (!ControlKeyboardUtil.isFocusedPanel(focused))
								break;
							focusedIndex--;
						} else {
							break;
						}
					}
				}
			} else {
				// As with Tab, the child keeps ShiftTab until it returns null.
				if (focused.keyboardProc(key) == null) {
					focused.setKeyboardFocus(false);
					if (getItems() == null || getCount() == 1) {
						focused = null;
					} else {
						IControl prevFocused = focused;
						focusedIndex--;
						boolean canFocus = true;
						while (canFocus) {
							if (focusedIndex >= 0
									&& getCount() > focusedIndex) {
								focused = getAt(focusedIndex);
							} else {
								focused = null;
								break;
							}

							if (focused == null)
								break;

							// Same radio rule as Tab, applied while walking backward.
							if (ControlKeyboardUtil.isRadio(prevFocused)) {
								if (!ControlKeyboardUtil
										.isFocusedControlAndNoRadio(focused)) {
									focusedIndex--;
									continue;
								}
							} else if (!ControlKeyboardUtil
									.isFocusedControl(focused)) {
								focusedIndex--;
								continue;
							}

							if (focused.keyboardProc(key) == null) {
								if (!ControlKeyboardUtil.isFocusedPanel(focused))
									break;
								focusedIndex--;
							} else {
								break;
							}
						}
					}
				}
			}
			ret = focused;
			break;
		case Enter:
		case Esc:
			if (focused != null) ret = focused.keyboardProc(key);
			break;
		case Space:
			if (focused != null) ret = focused.keyboardProc(key);
			break;
		case Init:
			// Init forwards the key, then drops focus and its highlight.
			if (focused != null) {
				ret = focused.keyboardProc(key);
				focused.setKeyboardFocus(false);
				focused = null;
			}
			break;
		case F10:
			if (focused != null) ret = focused.keyboardProc(key);
			break;
			// Unknown keys return null without touching focus or highlights.
			default:
				return null;
		}
		// Whatever happened above, a remaining focused child gets its keyboard highlight turned
		// on.
		if (ret != null) {
			if (focused != null) focused.setKeyboardFocus(true);
			ret = this;
		}else {
			if (focused != null) focused.setKeyboardFocus(true);
		}
		return ret;
	}

	/**
	 * RadioPanelImpl.onDraw calls this after the RadioGroup has drawn itself.
	 */
	@Override
	public void draw(Canvas canvas) {

	}

	@Override
	public ViewGroup getNativeWidget() {
		// Created once and reused.
		if (nativeWidget == null) {
			nativeWidget = new RadioPanelImpl(this.getViewContext(), this);
		}
		return nativeWidget;
	}

	public boolean isVert() {
		// The cast relies on getNativeWidget returning a RadioGroup, as RadioPanelImpl is.
		RadioGroup rp = (RadioGroup)getNativeWidget();
		if(rp == null) return false;
		return rp.getOrientation() == LinearLayout.VERTICAL;
	}
	public void setVert(boolean f) {
		RadioGroup rp = (RadioGroup)getNativeWidget();
		if(rp == null) return;
		
		if (f) {
			rp.setOrientation(LinearLayout.VERTICAL);
		} else {
			rp.setOrientation(LinearLayout.HORIZONTAL);
		}
	}

	@Override
	public void removeAt(int index) {
		if (items == null)
			return;

		// An out-of-range index returns without calling super, so nothing is removed.
		if (index >= 0 && index < items.size()) {
			if (items.get(index) instanceof Radio) {
				if (radios != null) {
					if (radios.contains((Radio) items.get(index))) {
						radios.remove((Radio) items.get(index));
					}
				}
			}
		} else {
			return;
		}
		super.removeAt(index);
	}

	@Override
	public void add(IControl styleable) {
		super.add(styleable);
	}

	@Override
	public void remove(IControl styleable) {
		// The child is removed from the panel first, then from the radio list.
		super.remove(styleable);

		if (radios != null) {
			if (styleable instanceof Radio) {
				if (radios.contains((Radio) styleable)) {
					radios.remove((Radio) styleable);
				}
				// Dropping the emptied list lets clearRadioCheck return early.
				if (radios.size() == 0) {
					radios = null;
				}
			}
		}
	}

	/**
	 * Creates the list even for a null radio; a radio already in the list is not added twice.
	 */
	public void setRadio(Radio radio) {
		if (radios == null) {
			radios = new ArrayList<Radio>();
		}

		if (radio != null) {
			if (!radios.contains(radio)) {
				radios.add(radio);
			}
		}
	}

	/**
	 * Unchecks every registered radio; with none registered it does nothing.
	 */
	public void clearRadioCheck() {
		if (radios == null)
			return;
		for (Radio radio : radios) {
			radio.setControlChecked(false);
		}
	}
	
	@Override
	public void destroy() {
		super.destroy();
		// Runs after super.destroy, so the panel is torn down before its radio list is released.
		if(radios!=null){
			radios.clear();
			radios = null;
		}
	}

	/**
	 * Native view behind RadioPanel; the owner link lets layout and drawing consult the control.
	 */
	public class RadioPanelImpl extends RadioGroup implements IControl.IWidget {
		private RadioPanel owner;

		public RadioPanelImpl(Context context, RadioPanel owner) {
			super(context);
			this.owner = owner;
			setLayoutParams(generateDefaultLayoutParams());
		}

		@Override
		public RadioPanel getOwner() {
			return owner;
		}

		/**
		 * After destroy, onDraw skips the owner and onMeasure falls back to plain RadioGroup
		 * measuring.
		 */
		@Override
		public void destroy() {
			this.owner = null;
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			RadioPanel owner = getOwner();
			if (owner == null)
				return;
			owner.draw(canvas);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			RadioPanel owner = getOwner();
			if (owner == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			if (owner.getSkin() == null) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			// Only when at least one child is fillable along the orientation does the stretching
			// below run.
			if (!Panel.hasOneMoreFillableControls(this, owner.isVert())) {
				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
				return;
			}

			// Fillable children get the largest natural size along the orientation and share the space equally.
			if (owner.isVert()) {
				int maxHeight = 0;
				for (int i = 0; i < getChildCount(); i++) {
					View v = getChildAt(i);
					// Measured with UNSPECIFIED so each child reports its natural size.
					v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
					ViewGroup.LayoutParams params = v.getLayoutParams();
					// E.g. MATCH_PARENT children with natural heights 40 and 60 give maxHeight 60;
					// both then get height 60 and weight 1, and LinearLayout splits any leftover
					// space equally.
					if (params.height == LayoutParams.MATCH_PARENT)
						maxHeight = Math.max(maxHeight, v.getMeasuredHeight());
				}

				for (int i = 0; i < getChildCount(); i++) {
					View v = getChildAt(i);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
							.getLayoutParams();
					if (params.height == LayoutParams.MATCH_PARENT) {
						// The change is written into the child's LayoutParams, so later measures
						// no longer see MATCH_PARENT on these children.
						params.height = maxHeight;
						params.weight = 1f;
						v.setLayoutParams(params);
					}
				}

				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			} else {
				// Horizontal case, same steps with widths.
				int maxWidth = 0;
				for (int i = 0; i < getChildCount(); i++) {
					View v = getChildAt(i);
					v.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
					ViewGroup.LayoutParams params = v.getLayoutParams();
					if (params.width == LayoutParams.MATCH_PARENT)
						maxWidth = Math.max(maxWidth, v.getMeasuredWidth());
				}

				for (int i = 0; i < getChildCount(); i++) {
					View v = getChildAt(i);
					LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v
							.getLayoutParams();
					if (params.width == LayoutParams.MATCH_PARENT) {
						params.width = maxWidth;
						params.weight = 1f;
						v.setLayoutParams(params);
					}
				}

				super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			}
		}

		@Override
		public boolean performAccessibilityAction(int action, Bundle arguments) {
			// Accessibility click reports unhandled; every other action goes to RadioGroup.
			if (action == AccessibilityNodeInfo.ACTION_CLICK) {
				return false;
			}
			return super.performAccessibilityAction(action, arguments);
		}
	}

}
