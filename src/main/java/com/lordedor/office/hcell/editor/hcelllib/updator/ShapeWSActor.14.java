package com.lordedor.office.hcell.editor.hcelllib.updator;

import android.content.Context;
import android.view.View;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IUpdater;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.container.Workspace;
import com.lordedor.androidpc.common.control.container.WorkspaceItem;
import com.lordedor.androidpc.common.control.widget.Button;
import com.lordedor.androidpc.common.control.widget.Check;
import com.lordedor.androidpc.common.control.widget.List;
import com.lordedor.androidpc.common.control.widget.ListCombo;
import com.lordedor.androidpc.common.control.widget.ListContainer;
import com.lordedor.androidpc.common.control.widget.Spin;
import com.lordedor.androidpc.common.control.widget.Tab;
import com.lordedor.androidpc.common.control.widget.TabItem;
import com.lordedor.androidpc.common.frame.engine.FrameEngine;
import com.lordedor.office.common.HncParameterSet;

// Update handlers for the artistic effect, colour temperature, saturation and
// sharpen/soften controls, which read the shape's effect parameters and set the
// matching control states.
public class ShapeWSActor {

	/**
	 * Fills the colour temperature spin from the shape's colour temperature effect set. Any
	 * missing workspace, selection, tab item or nested set ends the update and leaves the control
	 * as it was.
	 */
	public class ColorTemperatureUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			// Checked before any lookup, so a failed check never touches the workspace or the
			// shape sets.
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}

			HncParameterSet shapePs = ShapeWSActor.this.getDefaultShapeSet();
			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			TabItem tabItem = null;
			// findWorkspaceItemTab() is dereferenced directly here; only the selected tab item is
			// null-checked.
			tabItem = currentWsItem.findWorkspaceItemTab().getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			int colorTemperatureId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_ColorTemperature}");
			int noImageEffectsId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_No_ImageEffects}");

			// shape -> picture fill -> artistic effects -> colour temperature
			HncParameterSet artisticEffect = null;
			if (shapePs.itemExists(40962)) {
				HncParameterSet shapeSet = shapePs.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet pictureFill = shapeSet.getItemSet(40966);
					if (pictureFill.itemExists(40974)) {
						HncParameterSet artEffect = pictureFill
								.getItemSet(40974);
						if (artEffect.itemExists(40972)) {
							artisticEffect = artEffect.getItemSet(40972);
						}
					}
				}
			}
			if (artisticEffect == null)
				return;

			// The updater is shared by several controls, and only the one whose view id matches
			// the colour temperature id is changed. That control must be a Spin, or the cast
			// throws.
			if (colorTemperatureId == control.getViewId()) {
				Spin spin = (Spin) control;

				// The no-effects switch can be either a Check or a Button. Both forms are tested,
				// so either one counts as on.
				IView noImageEffectsStand = tabItem.findById(noImageEffectsId);

				boolean noImageEffectsOn = false;
				if (noImageEffectsStand instanceof Check) {
					if (((Check)noImageEffectsStand).getControlChecked() == 1) {
						noImageEffectsOn = true;
					}

				}
				if (noImageEffectsStand instanceof Button) {
					if (((Button)noImageEffectsStand).getChecked()) {
						noImageEffectsOn = true;
					}
				}

				// While no effects are on, the spin is disabled and keeps its current value
				// instead of loading the stored one.
				if (noImageEffectsOn) {
					spin.setEnabled(false);
					return;
				}

				if (artisticEffect.itemExists(40961)) {
					// Colour temperature is read as a whole int and shown unscaled, unlike
					// saturation and sharpen/soften, which are scaled floats.
					spin.setCur(artisticEffect.getInt(40961));
				}
			}
			
		}

	}

	
	
	/**
	 * Fills the saturation spin from the shape's saturation effect set. The guards and the
	 * no-effects handling are the same as in ColorTemperatureUpdater.
	 */
	public class SaturationUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}

			HncParameterSet shapePs = ShapeWSActor.this.getDefaultShapeSet();
			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			TabItem tabItem = null;
			tabItem = currentWsItem.findWorkspaceItemTab().getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			int saturationId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_Saturation}");
			int noImageEffectsId = FrameEngine.getInstance().getStringManager()
					.getIdByString(context, "{IDC_WS_No_ImageEffects}");

			// shape -> picture fill -> artistic effects -> saturation
			HncParameterSet artisticEffect = null;
			if (shapePs.itemExists(40962)) {
				HncParameterSet shapeSet = shapePs.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet pictureFill = shapeSet.getItemSet(40966);
					if (pictureFill.itemExists(40974)) {
						HncParameterSet artEffect = pictureFill
								.getItemSet(40974);
						if (artEffect.itemExists(40971)) {
							artisticEffect = artEffect.getItemSet(40971);
						}
					}
				}
			}

			if (artisticEffect == null)
				return;

			// Only the saturation control is changed, and it must be a Spin.
			if (saturationId == control.getViewId()) {
				Spin spin = (Spin) control;
				IView noImageEffectsStand = tabItem
						.findById(noImageEffectsId);

				boolean noImageEffectsOn = false;
				if (noImageEffectsStand instanceof Check) {
					if (((Check)noImageEffectsStand).getControlChecked() == 1) {
						noImageEffectsOn = true;
					}

				}
				if (noImageEffectsStand instanceof Button) {
					if (((Button)noImageEffectsStand).getChecked()) {
						noImageEffectsOn = true;
					}
				}

				if (noImageEffectsOn) {
					spin.setEnabled(false);
					return;
				}

				if (artisticEffect.itemExists(40961)) {
					// The stored float is a fraction and the spin shows hundredths, so 0.5 is
					// shown as 50 and 1.2 as 120.
					spin.setCur(artisticEffect.getFloat(40961) * 100f);
				}
				
			}
		}
	}

    /**
     * Fills the sharpen/soften spin from the shape's sharpen/soften effect set. The guards and the
     * no-effects handling are the same as in ColorTemperatureUpdater.
     */
    public class SharpenSoftenUpdater implements IUpdater {

           @Override
           public void updateView(IControl control, int param) {
        	   if (!ShapeWSActor.this.isEnabled(control, 45527)) {
					return;
				}

				HncParameterSet shapePs = ShapeWSActor.this.getDefaultShapeSet();
				Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
				WorkspaceItem currentWsItem = null;
				Workspace ws = null;
				
				ws = FrameEngine.getInstance().getFrame().getWorkspace();

				if (ws == null) {
					return;
				}

				currentWsItem = ws.getSelectItem();

				if (null == currentWsItem) {
					return;
				}
				
				TabItem tabItem = null;
				tabItem = currentWsItem.findWorkspaceItemTab().getSelectedTabItem();

				if (tabItem == null) {
					return;
				}

				int sharpenSoftenId = FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_WS_SharpenSoften}");
				int noImageEffectsId = FrameEngine.getInstance().getStringManager()
						.getIdByString(context, "{IDC_WS_No_ImageEffects}");

				// shape -> picture fill -> artistic effects -> sharpen/soften
				HncParameterSet artisticEffect = null;
				if (shapePs.itemExists(40962)) {
					HncParameterSet shapeSet = shapePs.getItemSet(40962);
					if (shapeSet.itemExists(40966)) {
						HncParameterSet pictureFill = shapeSet.getItemSet(40966);
						if (pictureFill.itemExists(40974)) {
							HncParameterSet artEffect = pictureFill
									.getItemSet(40974);
							if (artEffect.itemExists(40970)) {
								artisticEffect = artEffect.getItemSet(40970);
							}
						}
					}
				}
				if (artisticEffect == null)
					return;

				if (sharpenSoftenId == control.getViewId()) {
					Spin sharpenSoftenSpin = (Spin) control;
					IView noImageEffectsStand = tabItem.findById(noImageEffectsId);

					boolean noImageEffectsOn = false;
					if (noImageEffectsStand instanceof Check) {
						if (((Check)noImageEffectsStand).getControlChecked() == 1) {
							noImageEffectsOn = true;
						}

					}
					if (noImageEffectsStand instanceof Button) {
						if (((Button)noImageEffectsStand).getChecked()) {
							noImageEffectsOn = true;
						}
					}

					if (noImageEffectsOn) {
						sharpenSoftenSpin.setEnabled(false);
						return;
					}

					if (artisticEffect.itemExists(40961)) {
						// The value is scaled by 100 the same way as saturation, so -0.25 is shown
						// as -25.
						sharpenSoftenSpin.setCur(artisticEffect.getFloat(40961) * 100f);
					}
				}
           }
    }

	/**
	 * Fills whichever artistic effect parameter spin is being updated, choosing the parameter item
	 * by the control's view id.
	 */
	public  class ArtEffectUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}

			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			Tab tab = currentWsItem.findWorkspaceItemTab();
			if (tab == null) {
				return;
			}

			TabItem tabItem = null;
			tabItem = tab.getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			ListContainer artEffectGroup = null;
			// The art effect group must exist on the selected tab, otherwise nothing is updated.
			// The cast assumes that id resolves to a ListContainer.
			artEffectGroup = (ListContainer) tabItem.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
			if (artEffectGroup == null) {
				return;
			}
			
			
			int artTransparencyId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtTransparency}");
			int blurRadiusId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlurRadius}");
			int patchworkSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkSize}");
			int patchworkRadiusId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkRadius}");
			int glowEdgesSmoothnessId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowEdgesSmoothness}");
			int sketchSizeId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SketchSize}");
			int softPortraitSoftnessId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitSoftness}");
			int softPortraitWarmthId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitWarmth}");
			
			HncParameterSet artEffect = null;
			HncParameterSet shapeSet = ShapeWSActor.this.getDefaultShapeSet();
			// item of the effect set shown by this control
			int effectItemId = 40962;
			if (shapeSet.itemExists(40962)) {
				shapeSet = shapeSet.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet shapePictureFill = shapeSet.getItemSet(40966);
					if (shapePictureFill.itemExists(40974)) {
						HncParameterSet blipEffectGroup = shapePictureFill.getItemSet(40974);
						if (blipEffectGroup.itemExists(40969)) {
							artEffect = blipEffectGroup.getItemSet(40969);
						}
					}
				}
			}
			if (artEffect == null) {
				return;
			}

			// Each parameter spin maps to one item of the art effect set. An id not in this chain
			// gets 0, and the item lookup then decides whether anything is set.
			if (control.getViewId() != artTransparencyId) {
				if (control.getViewId() == blurRadiusId) {
					effectItemId = 40967;
				} else if (control.getViewId() == patchworkSizeId) {
					effectItemId = 40968;
				} else if (control.getViewId() == patchworkRadiusId) {
					effectItemId = 40969;
				} else if (control.getViewId() == glowEdgesSmoothnessId) {
					effectItemId = 40973;
				} else if (control.getViewId() == sketchSizeId) {
					effectItemId = 40981;
				} else if (control.getViewId() == softPortraitSoftnessId) {
					effectItemId = 40982;
				} else if (control.getViewId() == softPortraitWarmthId) {
					effectItemId = 40983;
				} else {
					effectItemId = 0;
				}
			}
			
			
			if (control != null && control instanceof Spin) {

				Spin spin = (Spin) control;
				if (spin != null && artEffect.itemExists(effectItemId)) {
					if (control.getViewId() == artTransparencyId) {
						// transparency is shown in percent
						spin.setCur((int) (artEffect.getFloat(effectItemId) * 100.0F));
						return;
					}
					// Every other parameter is stored as an int and shown unscaled.
					spin.setCur(artEffect.getInt(effectItemId));
				}
			
			}
			
		}
		
	}
	
	
	
	/**
	 * Drives the art effect list, and shows only the parameter pairs that belong to the shape's
	 * current effect type.
	 */
	public class ArtEffectListUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}
			
			// Both enable checks must pass before the list or any parameter pair is touched.
			if (!ShapeWSActor.this.isEnabled(control, 45601)) {
				return;
			}

			Context context = control.getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			Tab tab = currentWsItem.findWorkspaceItemTab();
			if (tab == null) {
				return;
			}

			TabItem tabItem = null;
			tabItem = tab.getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			ListContainer artEffectGroup = null;
			artEffectGroup = (ListContainer) tabItem.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
			if (artEffectGroup == null) {
				return;
			}

			// All eight parameter pairs are hidden first, then only the ones for the current type
			// are shown again below. Without this, pairs from a previously selected effect would
			// stay visible. Each pair may be absent from the group, hence the null checks.
			IControl artTransparencyPair = null;
			int artTransparencyPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtTransparencyPair}");
			artTransparencyPair = (IControl)artEffectGroup.findById(artTransparencyPairId);
			if (artTransparencyPair != null) {
				artTransparencyPair.setControlVisible(View.GONE);
			}
			
			IControl blurRadiusPair = null;
			int blurRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlurRadiusPair}");
			blurRadiusPair = (IControl)artEffectGroup.findById(blurRadiusPairId);
			if (blurRadiusPair != null) {
				blurRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl patchworkSizePair = null;
			int patchworkSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkSizePair}");
			patchworkSizePair = (IControl)artEffectGroup.findById(patchworkSizePairId);
			if (patchworkSizePair != null) {
				patchworkSizePair.setControlVisible(View.GONE);
			}
			
			IControl patchworkRadiusPair = null;
			int patchworkRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkRadiusPair}");
			patchworkRadiusPair = (IControl)artEffectGroup.findById(patchworkRadiusPairId);
			if (patchworkRadiusPair != null) {
				patchworkRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl glowEdgesSmoothnessPair = null;
			int glowEdgesSmoothnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}");
			glowEdgesSmoothnessPair = (IControl)artEffectGroup.findById(glowEdgesSmoothnessPairId);
			if (glowEdgesSmoothnessPair != null) {
				glowEdgesSmoothnessPair.setControlVisible(View.GONE);
			}
			
			IControl sketchSizePair = null;
			int sketchSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SketchSizePair}");
			sketchSizePair = (IControl)artEffectGroup.findById(sketchSizePairId);
			if (sketchSizePair != null) {
				sketchSizePair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitSoftnessPair = null;
			int softPortraitSoftnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}");
			softPortraitSoftnessPair = (IControl)artEffectGroup.findById(softPortraitSoftnessPairId);
			if (softPortraitSoftnessPair != null) {
				softPortraitSoftnessPair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitWarmthPair = null;
			int softPortraitWarmthPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}");
			softPortraitWarmthPair = (IControl)artEffectGroup.findById(softPortraitWarmthPairId);
			if (softPortraitWarmthPair != null) {
				softPortraitWarmthPair.setControlVisible(View.GONE);
			}
			
			HncParameterSet artEffect = null;
			HncParameterSet shapeSet = ShapeWSActor.this.getDefaultShapeSet();
			if (shapeSet.itemExists(40962)) {
				shapeSet = shapeSet.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet shapePictureFill = shapeSet.getItemSet(40966);
					if (shapePictureFill.itemExists(40974)) {
						HncParameterSet blipEffectGroup = shapePictureFill.getItemSet(40974);
						if (blipEffectGroup.itemExists(40969)) {
							artEffect = blipEffectGroup.getItemSet(40969);
						}
					}
				}
			}
			
			// Only a List control gets a selection. Other controls still have every parameter pair
			// hidden.
			if (control != null && control instanceof List) {
				
				List list = (List) control;
				ListContainer listContainer = ListContainer.getParentListContainer(list);

				int toSelect = -1;
				// Clearing the selection first means an effect set without a type item returns
				// with nothing selected and all pairs hidden.
				list.setSelectedIndex(-1);
				if (artEffect != null) {
					if (artEffect.itemExists(40961)) {
						// Type 3 shows blur radius. Type 12 shows transparency and sketch size.
						// Type 13 shows transparency, softness and warmth. Patchwork and
						// glow-edges pairs are never shown again here.
						switch(artEffect.getInt(40961)) {
						case 3:
							if (blurRadiusPair != null) {
								blurRadiusPair.setControlVisible(View.VISIBLE);
							}
							toSelect = 0;
							break;
						case 12:
							if (artTransparencyPair != null) {
								artTransparencyPair.setControlVisible(View.VISIBLE);
							}
							if (sketchSizePair != null) {
								sketchSizePair.setControlVisible(View.VISIBLE);
							}
							toSelect = 1;
							break;
						case 13:
							toSelect = 2;
							if (artTransparencyPair != null) {
								artTransparencyPair.setControlVisible(View.VISIBLE);
							}
							if (softPortraitSoftnessPair != null) {
								softPortraitSoftnessPair.setControlVisible(View.VISIBLE);
							}
							if (softPortraitWarmthPair != null) {
								softPortraitWarmthPair.setControlVisible(View.VISIBLE);
							}
							break;
						default:
							break;
						}
					} else {
						return;
					}
				
				} else {
					// With no art effect set at all, the first list entry is selected.
					list.setSelectedIndex(0);
					return;
				}
				
				// Expansion is enabled only when the effect type is known.
				listContainer.setEnableExpand(true);
				// The +1 moves past the first entry, so types 3, 12 and 13 select indices 1, 2 and
				// 3. Any other type leaves toSelect at -1 and selects index 0.
				list.setSelectedIndex(toSelect + 1);
			}
			
		}
	}
	
	
	
	
	/**
	 * Serves two controls: the head button that stands for no effect, and the art effect combo.
	 * Each one also re-applies the visibility of the parameter pairs for the current effect type.
	 */
	public  class ArtEffectComboUpdater implements IUpdater {

		@Override
		public void updateView(IControl control, int param) {
			if (!ShapeWSActor.this.isEnabled(control, 45527)) {
				return;
			}
			
			if (!ShapeWSActor.this.isEnabled(control, 45601)) {
				return;
			}

			Context context = FrameEngine.getInstance().getFrame().getWorkspace().getViewContext();
			WorkspaceItem currentWsItem = null;
			Workspace ws = null;
			
			ws = FrameEngine.getInstance().getFrame().getWorkspace();

			if (ws == null) {
				return;
			}

			currentWsItem = ws.getSelectItem();

			if (null == currentWsItem) {
				return;
			}
			
			Tab tab = currentWsItem.findWorkspaceItemTab();
			if (tab == null) {
				return;
			}

			TabItem tabItem = null;
			tabItem = tab.getSelectedTabItem();

			if (tabItem == null) {
				return;
			}

			ListContainer artEffectGroup = null;
			artEffectGroup = (ListContainer) tabItem.findById(
					FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDS_ShapeWS_Art_Effect}"));
			if (artEffectGroup == null) {
				return;
			}

			// As in ArtEffectListUpdater, all pairs are hidden before the matching ones are shown
			// again.
			IControl artTransparencyPair = null;
			int artTransparencyPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtTransparencyPair}");
			artTransparencyPair = (IControl)artEffectGroup.findById(artTransparencyPairId);
			if (artTransparencyPair != null) {
				artTransparencyPair.setControlVisible(View.GONE);
			}
			
			IControl blurRadiusPair = null;
			int blurRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_BlurRadiusPair}");
			blurRadiusPair = (IControl)artEffectGroup.findById(blurRadiusPairId);
			if (blurRadiusPair != null) {
				blurRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl patchworkSizePair = null;
			int patchworkSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkSizePair}");
			patchworkSizePair = (IControl)artEffectGroup.findById(patchworkSizePairId);
			if (patchworkSizePair != null) {
				patchworkSizePair.setControlVisible(View.GONE);
			}
			
			IControl patchworkRadiusPair = null;
			int patchworkRadiusPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_PatchworkRadiusPair}");
			patchworkRadiusPair = (IControl)artEffectGroup.findById(patchworkRadiusPairId);
			if (patchworkRadiusPair != null) {
				patchworkRadiusPair.setControlVisible(View.GONE);
			}
			
			IControl glowEdgesSmoothnessPair = null;
			int glowEdgesSmoothnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_GlowEdgesSmoothnessPair}");
			glowEdgesSmoothnessPair = (IControl)artEffectGroup.findById(glowEdgesSmoothnessPairId);
			if (glowEdgesSmoothnessPair != null) {
				glowEdgesSmoothnessPair.setControlVisible(View.GONE);
			}
			
			IControl sketchSizePair = null;
			int sketchSizePairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SketchSizePair}");
			sketchSizePair = (IControl)artEffectGroup.findById(sketchSizePairId);
			if (sketchSizePair != null) {
				sketchSizePair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitSoftnessPair = null;
			int softPortraitSoftnessPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitSoftnessPair}");
			softPortraitSoftnessPair = (IControl)artEffectGroup.findById(softPortraitSoftnessPairId);
			if (softPortraitSoftnessPair != null) {
				softPortraitSoftnessPair.setControlVisible(View.GONE);
			}
			
			IControl softPortraitWarmthPair = null;
			int softPortraitWarmthPairId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_SoftPortraitWarmthPair}");
			softPortraitWarmthPair = (IControl)artEffectGroup.findById(softPortraitWarmthPairId);
			if (softPortraitWarmthPair != null) {
				softPortraitWarmthPair.setControlVisible(View.GONE);
			}
			
			HncParameterSet artEffect = null;
			HncParameterSet shapeSet = ShapeWSActor.this.getDefaultShapeSet();
			if (shapeSet.itemExists(40962)) {
				shapeSet = shapeSet.getItemSet(40962);
				if (shapeSet.itemExists(40966)) {
					HncParameterSet shapePictureFill = shapeSet.getItemSet(40966);
					if (shapePictureFill.itemExists(40974)) {
						HncParameterSet blipEffectGroup = shapePictureFill.getItemSet(40974);
						if (blipEffectGroup.itemExists(40969)) {
							artEffect = blipEffectGroup.getItemSet(40969);
						}
					}
				}
			}
			
			int noEffectId = FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_LIST_CONTROL_HEAD_1}");
			// The head button is made toggleable before its checked state is set, so that the
			// state can be shown.
			if (noEffectId == control.getViewId()) {
				Button button = (Button) control;
				if (!button.getToggle()) {
					button.setToggle(true);
				}
				
				// The button is checked only when the shape has no art effect set. Any art effect
				// set unchecks it, even one without a type item.
				if (artEffect == null) {
					button.setChecked(true);
					return;
				} else {
					button.setChecked(false);
				}
				
				
			    if (!artEffect.itemExists(40961)) {
			         return;
			    }
			    // Same type-to-pair mapping as in ArtEffectListUpdater, but no selection is made
			    // here.
			    switch(artEffect.getInt(40961)) {
	                  case 3:
	                	  if (blurRadiusPair != null) {
	                		  blurRadiusPair.setControlVisible(View.VISIBLE);
	                	  }
	                	  
	                  break;
			          case 12:
			        	  
			        	  if (artTransparencyPair != null) {
		                		  artTransparencyPair.setControlVisible(View.VISIBLE);
		                  }
			        	  if (sketchSizePair != null) {
	                		  sketchSizePair.setControlVisible(View.VISIBLE);
	                	  }
			        	  
			        	  break;	
			          case 13:
			        	  
			        	  if (artTransparencyPair != null) {
			        		  artTransparencyPair.setControlVisible(View.VISIBLE);
			        	  }
			        	  if (softPortraitSoftnessPair != null) {
			        		  softPortraitSoftnessPair.setControlVisible(View.VISIBLE);
			        	  }
			        	  if (softPortraitWarmthPair != null) {
			        		  softPortraitWarmthPair.setControlVisible(View.VISIBLE);
			        	  }
			        	  
			        	  break;
			          default:
			        	  break;
			    }
			    
			}
			
			if (FrameEngine.getInstance().getStringManager().getIdByString(context, "{IDC_WS_ArtEffectCombo}") == control.getViewId()) {
				ListCombo artEffectCombo = (ListCombo) control;
				// Index 0 is set first, so every early return below leaves the combo on its first
				// entry.
				artEffectCombo.setSelectedIndex(0);
				if (artEffect == null) {
					return;
				}
			    if (!artEffect.itemExists(40961)) {
			         return;
			    }
			    
			    int selectedIndex = -1;
			    int effType = artEffect.getInt(40961);
			    // Types 0 to 11, except 3, leave selectedIndex at -1, which clears the combo
			    // selection. In the list updater the same types select index 0.
			    switch (effType) {
		          case 0:
		          case 1:
		          case 2:
		          case 4:
		          case 5:
		          case 6:
		          case 7:
		          case 8:
		          case 9:
		          case 10:
		          case 11:
		        	  break;
                  case 3:
                	  
                	  if (blurRadiusPair != null) {
                		  blurRadiusPair.setControlVisible(View.VISIBLE);
                	  }
                	  // Indices 1, 2 and 3 for types 3, 12 and 13 match the list updater's
                	  // toSelect + 1, so both controls point at the same entry.
                	  selectedIndex = 1;
                	  break;
		          case 12:
		        	  
		        	  if (artTransparencyPair != null) {
	                		  artTransparencyPair.setControlVisible(View.VISIBLE);
	                	  }
		        	  if (sketchSizePair != null) {
	                		  sketchSizePair.setControlVisible(View.VISIBLE);
	                	  }
		        	  selectedIndex = 2;
		        	  break;	
		          case 13:
	            		  
		        	  if (artTransparencyPair != null) {
		        		  artTransparencyPair.setControlVisible(View.VISIBLE);
		        	  }
		        	  if (softPortraitSoftnessPair != null) {
		        		  softPortraitSoftnessPair.setControlVisible(View.VISIBLE);
		        	  }
		        	  if (softPortraitWarmthPair != null) {
		        		  softPortraitWarmthPair.setControlVisible(View.VISIBLE);
		        	  }
		        	  selectedIndex = 3;
		        	  
		        	  break;
		          default:
		        	  // Types above 13, or negative ones, fall back to the first entry, and all
		        	  // parameter pairs stay hidden.
		        	  selectedIndex = 0;
		        	  break;
		          }
			    artEffectCombo.setSelectedIndex(selectedIndex);
			}
		
			
		}
		
	}
	
}
