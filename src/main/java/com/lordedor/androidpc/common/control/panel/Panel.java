package com.lordedor.androidpc.common.control.panel;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lordedor.androidpc.common.control.Control;
import com.lordedor.androidpc.common.control.ControlUtil;
import com.lordedor.androidpc.common.control.IControl;
import com.lordedor.androidpc.common.control.IKeyboardSupport.KeyType;
import com.lordedor.androidpc.common.control.IMnemonic;
import com.lordedor.androidpc.common.control.IView;
import com.lordedor.androidpc.common.control.data.Attribute;
import com.lordedor.androidpc.common.control.skin.ISkin;
import com.lordedor.androidpc.common.control.util.ControlKeyboardUtil;
import com.lordedor.androidpc.common.control.util.DebugLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description
 * <pre>
 * Panel
 * PanelThis
 * </pre>
 * <pre>
 * Panel.java
 * PanelThis
 * 
 * Panel         ,     
 * Panel equal PanelThis
 * Panel Control      ,
 * Panel Panel.Control    Panel.show()
 * 
 * NativeControl Panel         View list 
 * 
 * </pre>
 *
 */
public abstract class Panel extends Control { 
	
	// context menu  ,rmx.menu_item ,rm10.combo_item  focused  
	protected IControl focused = null;	//Panel  focused Control(Control  Panel )
	protected int focusedIndex;       // Panel focus  itemIndex
	protected ArrayList<IControl> items = new ArrayList<>();		//Panel containered items
	
	//native widget of this Panel
	protected ViewGroup nativeWidget;
	
	//Ctrl+ArrowKey    Control Focus  RadioPanel ..
	protected RadioPanel radioPanel = null;
	//Arrow Key Move Focus Under Second Depth RadioPanel( :  Fields)
	private RadioPanel parentRadioPanel = null;
	
	protected boolean keyboardRotation = false;
	
	//Constructor
	public Panel(Context context, ISkin skin){
		super(context, skin);
	}
	
	/**
	 * descriptionMnemonic Vector  
	 * <pre>
	 * Panel    
	 * Mnemonic   ID,VisibleMnemonic Control   Mnemonic List 
	 * android  
	 * Control        Mnemonic    ,
	 * RibbonPanel Mnemonic(&lang,&clip  .       Control Mnemonic     
	 * </pre>
	 * @param list List
	 */
	public void getMnemonicList(List<IMnemonic> list){
		// The panel's own mnemonics are added before the children's, in item order.
		if(list==null) return;
		if(items==null) return;
		
		//getMnemonicList PanelThis Control    
		super.getMnemonicList(list);
		
		//Panel    Control  Mnemonic Control   getMnemonicList 
		Iterator<IControl> it = items.iterator();
		while(it.hasNext()){
			it.next().getMnemonicList(list);
		}
	}
	
	/**
	 * description  doMnemonic(PanelMnemonic ,  Button doClick 
	 * <pre>
	 * android 
	 * PanelControl(Button
	 * MainFrame(MM menu  MM Menu  dismiss)    
	 * </pre>
	 */
	public void doMnemonic(){
		//nop
	}
	
	/**
	 * description    IControl 
	 * <pre>
	 * PanelPanel   Focus  Control return
	 * </pre>
	 * @return IControl
	 */
	public IControl getFocusedView() { 
		return focused;
	}
	
	/**
	 * description     Enter Up, Down, Tab,  (Callback)
	 * <pre>
	 * Workspace          
	 * </pre>
	 * 
	 * @return KeyType  Panel Focus  Control 
	 */
	@Override
	public Object keyboardProc(KeyType type) { 
		Object result = null;
		
		//Reference
		List<IControl> list = getItems(); 
				
		// The return value is the bubbling contract: null means this panel did not keep the key
		// (focus left it or nothing was focused), and any non-null result is turned into this
		// panel at the end, telling the parent the key was handled here.
		switch(type){
		case Init:
			//clear the focused Control state
			if( focused != null){
				result = focused.keyboardProc( type);
				if( focused != null)
					focused.setKeyboardFocus(false);
				focused = null;
			}
			break;
			
		// Forward movement. Focus first goes to the focused child; only when that child returns
		// null does the panel step to the next item. When nothing is focused, entry starts at
		// index 0, or goes straight to the radio panel if one is set.
		case Tab:case Down:case Right: 
			
			if(focused != null ){
				// A focused radio panel moves focus among its own items; when it returns null,
				// focus leaves this panel too rather than stepping to a sibling.
				if( focused instanceof RadioPanel){	//RadioPanel  Control  FIXME
					
					//RadioPanel - Tab  Control  
					result = focused.keyboardProc( type);
					if( result == null){
						if( focused != null)
							focused.setKeyboardFocus(false);
						focused = null;
					}
					
				}else {
					// Child  keyboard callback (return null or Panel.this) 
					result = focused.keyboardProc( type);
					
					
					
					// null : child Control   ,  Control focus
					if( result == null){
						
						if( focused != null)
							focused.setKeyboardFocus(false);
						
						// With no list or a single item there is no sibling to step to, so focus
						// leaves this panel and the parent moves on.
						if( list == null 
							|| (list != null && list.size() == 1))	//Control  Control(ex> //Workspace = Linear  Item)
						{			
							//Panel(  , Panel    
							focused = null;
							
						}else {
							
							// Control Focus
							focusedIndex = focusedIndex + 1;		//next index
							
							boolean bFind = true;
							while( bFind){
								
								// The item being left gets Init first so it drops any inner focus
								// state before the next item is tried.
								if( focused != null)
									focused.keyboardProc( KeyType.Init);	//notify state clear to old item
								
								// Past the end of the list. With rotation on, only Right and Down
								// wrap to index 0; Tab always leaves the panel. Example: 3 items,
								// index 2, Down with rotation: index becomes 3, which is 3 or
								// more, so it wraps to 0.
								if( list.size() <= focusedIndex){
		                            if (this.keyboardRotation) {
		                                // keyboard   restart
		                                if (type == KeyType.Right || type == KeyType.Down ) {
		                                    focusedIndex = 0;
		                                }
		                                else {
		                                    focused = null;
		                                    break;
		                                }
		                            }
		                            else {
		                                focused = null;
		                                break;
		                            }
								}
								
								focused = list.get(focusedIndex);
								if( focused != null)
								{
									//FieldRadio (Image/List/Combo  )
									if( !ControlKeyboardUtil.isFocusedControlAndNoRadio(focused)){		//PanelTabFocus
										focusedIndex = focusedIndex + 1;
										
										continue;
									}
									
									//The second Panel after Field you do not press a recursive call Tab
									// child Control   ,  Control focus
									result = focused.keyboardProc(type);
									// A nested panel that returns null had nothing focusable
									// inside, so the search continues with the next index instead
									// of stopping on it.
									if( result == null){
										//currently focused Control pass Panel   
										if( ControlKeyboardUtil.isFocusedPanel( focused)){
											focusedIndex = focusedIndex + 1;
											
											continue;
										}										
									}
									
									bFind = false;
									
								}else {
									//no Control at this index
									bFind = false;
								}
							}
							
							// The result is the newly focused item, or null when the search ran
							// off the end. Null passes focus back to the parent.
							result = focused;
						}
						
					}
				}
			}else {
				
				//Panel  focused  null Control Radio Panel  FocusControl
				if( radioPanel != null)
				{
					 //Control focus  RadioPanel Field focus Setting(clicked Radio )
					focused= radioPanel;
					
					//RadioPanel - Tab  Control  
					result = focused.keyboardProc( type);	//Control  RadioPanel  Control 
					if( result == null)
					{
						if( focused != null)
							focused.setKeyboardFocus(false);
						focused = null;
					}
				}else {
					// Entry from outside always starts at the first item, whatever index was
					// stored before.
					focusedIndex = 0;
					boolean bWrapped = false;
					
					//Control Focus
					boolean bFind = true;		//hasFocused
					while( bFind){
						
						if( focused != null)
							 focused.keyboardProc( KeyType.Init);	//notify state clear to old item
							
						
						//Tab key  
						if( list != null && list.size() <= focusedIndex){
                            if (this.keyboardRotation) {
                                // keyboard   restart
                                if ((type == KeyType.Right || type == KeyType.Down) && !bWrapped && list.size() > 0) {
                                    focusedIndex = 0;
                                    bWrapped = true;
                                }
                                else {

                                    //Designer Setting- keyboard rotation:False
									focused = null;
									break;
								}
							}else {
								//Panel  forward focus no Control
								focused = null;
								break;
							}
						}
							
						// A null list leaves focused null and ends the search, so this panel
						// returns null.
						focused = list != null ? list.get(focusedIndex) : null;
						if( focused != null){
							//All Control or FieldRadio Panel 
							if( !ControlKeyboardUtil.isFocusedControl(focused)){	//PanelTabFocus
								focusedIndex = focusedIndex + 1;
								
								continue;
							}
							
							//If Tab etc
							
							//The second Panel after Field you do not press a recursive call Tab
							// child Control   ,  Control focus
							result = focused.keyboardProc(type);
							if( result == null){
								
								//Panel forward focus    Tab
								if( ControlKeyboardUtil.isFocusedPanel( focused)){
									focusedIndex = focusedIndex + 1;
									
									continue;
								}else {			//Control  Focus
									
									bFind = false;
								}
							}else {
								bFind = false;
							}
							
						}else {
							//Panel  forward focus no Control
							focused = null;
							break;
						}
					}
					
					result = focused;
				}
			}
			
			break;
			
		// Backward movement mirrors the forward case: decrement instead of increment, and wrap to
		// the last index instead of 0.
		case Left:case Up:case ShiftTab:
			if( focused != null ){
				if( focused instanceof RadioPanel){	//RadioPanel  Control  FIXME
					//RadioPanel - Tab  Control  
					result = focused.keyboardProc( type);
					if( result == null){
						if( focused != null)
							focused.setKeyboardFocus(false);
						focused = null;
					}
					
				}else {
					// Child  keyboard callback (return null or Panel.this) 
					result = focused.keyboardProc( type);
					
					// null : child Control   ,  Control focus
					if( result == null){
						
						if( focused != null)
							focused.setKeyboardFocus(false);
								
						if( list == null 
								|| (list != null && list.size() == 1))	//Control  Control(ex> //Workspace = Linear  Item)
						{	
							//Panel(  , Panel    
							focused = null;
							
						}else {
							//  Control Focus
							focusedIndex = focusedIndex - 1;		//previous index
							
							//Control Focus
							boolean bFind = true;		//hasFocused
							while( bFind){
								
								if( focused != null)
									 focused.keyboardProc( KeyType.Init);	//notify state clear to old item
									
								//ShiftTab key  
								if( focusedIndex < 0){
                                    // Before the first item. With rotation on, only Left and Up
                                    // wrap to the last index; ShiftTab leaves the panel. Example:
                                    // 4 items, index 0, Up: index becomes -1 and wraps to 3.
                                    if (this.keyboardRotation) {
                                        // keyboard   restart
                                        if ((type == KeyType.Left) || (type == KeyType.Up)) {
                                            focusedIndex = list.size() - 1;
                                        }
                                        else {
                                            focused = null;
                                            break;
                                        }
                                    }
                                    else {
                                        focused = null;
                                        break;
                                    }
								}
								
								focused = list.get(focusedIndex);
								if( focused != null){
									//All Control or FieldRadio Panel 
									if( !ControlKeyboardUtil.isFocusedControlAndNoRadio(focused)){	//PanelTabFocus
										focusedIndex = focusedIndex - 1;
										
										continue;
									}
									
									//If Tab etc
									
									//The second Panel after Field you do not press a recursive call Tab
									// child Control   ,  Control focus
									result = focused.keyboardProc(type);
									if( result == null){
										
										//Panel forward focus    Tab
										if( ControlKeyboardUtil.isFocusedPanel( focused)){
											focusedIndex = focusedIndex - 1;
											
											continue;
										}else {			//Control  Focus
											
											bFind = false;
										}
									}else {
										bFind = false;
									}
									
								}else {
									//no Control at this index
									bFind = false;
								}
							}
							
							result = focused;
						}
						
					}
				}
			}else {
				
				//Panel  focused  null Control Radio Panel  FocusControl
				if( radioPanel != null){   
					 //Control focus  RadioPanel Field focus Setting(clicked Radio )
					focused = radioPanel;
					
					//RadioPanel - Tab  Control  
					result = focused.keyboardProc( type);	//Control  RadioPanel  Control 
					if( result == null)
					{
						if( focused != null)
							focused.setKeyboardFocus(false);
						focused = null;
					}
				}else {
                    // Backward entry starts at the last item. An empty list gives -1, which takes
                    // the branch below and leaves focus null.
                    focusedIndex = list != null ? list.size() - 1 : 0;
					boolean bWrapped = false;

					//   Key  Condition Init Condition
					boolean bFind = true;		//hasFocused
					while( bFind){
						
						if( focused != null)
							 focused.keyboardProc( KeyType.Init);	//notify state clear to old item
							
						 
						if( focusedIndex < 0){ 
                            if (this.keyboardRotation) {
                                // keyboard   restart
                                if (((type == KeyType.Left) || (type == KeyType.Up)) && !bWrapped && list != null && list.size() > 0) {
                                    focusedIndex = list != null ? list.size() - 1 : 0;
                                    bWrapped = true;
                                }
                                else {

                                    //Designer Setting- keyboard rotation:False
									focused = null;
									break;
								}
							}else {
								//Panel  forward focus no Control
								focused = null;
								break;
							}
						}
							
						focused = list != null ? list.get(focusedIndex) : null;	//Focus Index Control focus  index
						if( focused != null){
							//All Control or FieldRadio Panel 
							if( !ControlKeyboardUtil.isFocusedControl(focused)){	//PanelTabFocus
								focusedIndex = focusedIndex - 1;
								
								continue;
							}
							
							//If Tab etc
							
							//The second Panel after Field you do not press a recursive call Tab
							// child Control   ,  Control focus
							result = focused.keyboardProc(type);
							if( result == null){
								//Panel forward focus    Tab
								if( ControlKeyboardUtil.isFocusedPanel( focused)){
									focusedIndex = focusedIndex - 1;
									
									continue;
								}else {			//Control  Focus
									bFind = false;
								}
							}else {
								bFind = false;
							}
							
						}else {
							//Panel  forward focus no Control
							focused = null;
							break;
						}
					}
					
					result = focused;
				}
			}
			
			break;
			
		case Space:
			//     
			//View Panel  item  Panel  focus Control focus .
			//If you have one,  childitem    .
			if( focused != null)
			{
				result = focused.keyboardProc( type);
			}
			break;
			
		// If the focused child does not keep Esc, it is sent Init and focus is dropped, so the
		// next Esc is not sent to it again.
		case Esc:
			//PanelReference FocusControl  (  View  focus) 
            if (this.focused != null) {
                result = focused.keyboardProc(type);
                if (result == null) {
					if (this.focused != null)
						focused.keyboardProc( KeyType.Init);
					focused = null;
				}
			}
			break;
			
		case Enter:
			//PanelReference FocusControl  (  View  focus) 
            if (this.focused != null) {
                result = focused.keyboardProc(type);
			}
			break;
			
		case Backspace: case Dot:
			//PanelReference FocusControl(Field  ) Panel 
            if (this.focused != null) {
                result = focused.keyboardProc(type);
			}
			break;
			
		case Num0: case Num1: case Num2: case Num3: case Num4: 
		case Num5: case Num6: case Num7: case Num8: case Num9:
			//PanelReference FocusControl(Field  ) Panel 
            if (this.focused != null) {
                result = focused.keyboardProc(type);
			}
			break;
		
		case Plus: case Minus:
			//PageControlPanel   keyboardProc 
            if (this.focused != null) {
                result = focused.keyboardProc(type);
			}
			break;
			
	      //F10 Ctrl + Tab  .   Modal Window(Not Window) 
        case F10: 
            // RadioPanel Ctrl + Tab (sharedRadio)  <Ctrl+ArrowKey>   item_index   Focus goto
            // <Ctrl+ArrowKey>   TabKey  .
            // Panel  slidertext  Ctrl + Tab   , RadioPanel  Field focus
            
            //currently focused Control Image View  
            if ( this.focused != null) {
                //  result = Image Object  , result     Workspace,Panel Loop default Behavior
                // (if Field focused keyboard Send)
                //currently focused Control Radio  
                result = focused.keyboardProc( type);
            }           //null , null result return 
            break;
		// Keys not listed return null without touching focus state.
		default:return null;
		}
		
		// When a child kept the key, its keyboard focus is set again and the panel reports itself
		// as the handler, so the parent keeps routing keys into this panel.
		if( result != null){		//Child Control Focus 
			if( focused != null)
				focused.setKeyboardFocus( true);
			result = this;			//Panel "Keyboard processed"
		}else {
			//Child Control   
			if( focused != null)
				focused.setKeyboardFocus( true);
		}
		
		return result;
	}
	
	/**
	 * description      
	 * <pre>
	 * DialogDlgMain dlgMainFieldkeyboard focusrecursive.
	 * Panel FRight/Down TabText label  slider   FocusedChildFocus
	 * </pre>
	 */
	@Override
	public void setKeyboardFocus(boolean bFocus) { 
		// Sets only this panel's flag. Child focus is not changed here.
		if( this.focus == bFocus) return;
		this.focus = bFocus;
	}
		
	/**
	 * description mouseClick  Keyboard Focus   callback 
	 * <pre>
     * / PanelChild Control keyboardProc     (Bubbling )
	 * </pre>
	 * @param childView IView
	 */
	@Override
	public void touchedKeyboardFocus(IView childView, boolean isFocus){ 
		//PanelThis FocusSetting
		this.setKeyboardFocus(isFocus);
		//Control touchedKeyboardFocus Bubbling-Up. (Workspace  )
		Panel.touchedKeyboardFocusProc( (IControl) childView, isFocus,  this.getParentView(), (IView)this, this);
	}
	
	/**
	 * description   focus   callback static 
	 * <pre>
	 * return   Panel  child Control(Focus  Control)   null setting
	 * PanelParent PanelKeyboard focus Panel focus
	 * Controlfocus Linear( ,Panel ) focus
	 * TabPanel focus  (ngui  ) Panel  Control( ) focus   flag( focus  return key    .) 
	 * childControl  focus   setClick)
	 * </pre>
	 */
	public static void touchedKeyboardFocusProc( IControl childView, boolean isFocus, IView pView, IView tView, Panel thisPanel){
		//Validation
		if( tView == null) return;		//Initial Create
		if( thisPanel == null) return;
				
		// On focus, the parent is notified first so every panel up the chain marks itself focused.
		// Then every sibling except the touched child is cleared, and the touched child is
		// recorded as focused.
		if( isFocus == true){
			//Parent Panel  focus( FIXME Touch Proc()  focus,  Check )
			if( pView != null)
				pView.touchedKeyboardFocus(tView, true);
				
			//currently focused Control
			List<IControl> list = thisPanel.getItems();			// Control list
			if( list != null){
				Iterator<IControl> it = list.iterator();
				while( it.hasNext()){
					IControl next = it.next();
					if( next != null && next != childView){ 
						next.touchedKeyboardFocus((IView) null, false);		// Control's Child keyboard focus init
					}
				}
				
				//   setting
				thisPanel.setFocusedControl(childView);
			}
		}else {
			//    focus init(Linear => Panel notifty focus , Panel Control touch Notify ,  )
			List<IControl> list = thisPanel.getItems();
			if( list != null){
				Iterator<IControl> it = list.iterator();
				while( it.hasNext()){
					IControl next = it.next();
					if( next != null){
						next.touchedKeyboardFocus((IView) null, false);		// Control's Child keyboard focus init
					}
				}
				
				//   setting
				thisPanel.setFocusedControl( null);
			}
		}		
	}
	
	/**
	 * PanelControlnative  Panel reference
	 * android  .
	 */
	@Override
	public void destroy(){
		// Teardown order: detach the native children, drop listeners, destroy the native widget,
		// then destroy the child controls. Because nativeWidget is null by the time clear() runs,
		// clear() only destroys and empties items.
		this.focused = null;
		
		//==============Android============================
		if(nativeWidget!=null){			
			//Panel(MDISideBar)setVisible    
			//ControlPanel  Control View cacheReference , removeAllViews()    Garbage . 
			nativeWidget.removeAllViews();
					
			//force to release action listener.
			this.setOnClickListener(null);
			this.setOnTouchListener(null);
			this.setOnHoverListener(null);
			
			{
				//released last, you will be destroy children recursively.
				((IControl.IWidget)nativeWidget).destroy();
			} 
			nativeWidget = null;
		}
		//=================================================
		
		//vectorChild Control        Garbage 
		this.clear();
		// After this, items is null, so most methods here return early and the panel is inert.
		items = null;
		this.radioPanel = null;
		this.parentRadioPanel = null;
	}
	
	/**
	 * descriptionView  findById 
	 * <pre>
	 * native Widget use
	 * </pre>
	 * @return IView
	 */
	public IView findById(int iViewId) {
		// Checks its own id before the children. createChildElements runs first so children that
		// are built lazily can be found.
		if( items == null) return null;
		
		if( getViewId() == iViewId) {
			return this;
		}
		
		//lazy loading
		createChildElements();
		
		//Control loop
		Iterator<IControl> it = items.iterator();
		while( it.hasNext()) {
			IView item = it.next();
			 
			IView childItem = item.findById(iViewId);
			
			if( childItem != null) {
				return childItem;
			}
		}
		 
		return null;
	}
	
	/**
	 * description    
	 * <pre>
	 * Control Data 
	 * </pre>
	 */
	@Override
	public void updateView(int updateTargetType){
		// The updater runs whatever the visibility. Children are refreshed only while this panel
		// is VISIBLE.
		if( items == null) return;
		
		//Control Data(Init,Selected,Button Value ,Data ) 
		//addEvent(UPDATE), updateView call
		if(this.getUpdater() != null){
			this.getUpdater().updateView(this, updateTargetType);
		}
		
		//Android Hidden recursive not, Trim memory recover . (Clean image Trim memory   Free) 
		//Phone  make lags slightly .  tablet  
		if( this.getControlVisible() == View.VISIBLE){

			//Child Control Data  
			Iterator<IControl> it = items.iterator();
			while(it.hasNext()){
				IControl next = it.next();
				if(next != null){
					// An exception from one child is logged and skipped, so the rest of the
					// siblings are still updated.
					try{
						next.updateView(updateTargetType);
					}catch(Exception e){
						DebugLog.d("Panel", "Panel.updateView Exception : "+next.getClass().getSimpleName()+" // "+e.getMessage());
					}
				}
			}
		}		
	}
	
	/**
	 * description    
	 * <pre>
	 * updateView  
	 * </pre>
	 */
	@Override
	public void changeResource(){
		if( items == null) return;
		
		// Children are visited only when getChildElements() returns null. The same rule applies in
		// onTrimMemoryUiHidden and onChangeBTKeyboard.
		if(this.getChildElements()==null){
			Iterator<IControl> it = items.iterator();
			while(it.hasNext()){
				IControl next = it.next();
				if(next != null){
					next.changeResource();
				}
			}
		}
	}
	
	/**
	 * description  Config.     (DensityChanged)
	 * <pre>
	 * Activity perform a context change only to DISPLAY Configuration event,
	 * Reference the following and refresh the screen on the resize.
	 * FirstSideNavigation rootView( 0Depth) does not apply the settings for entry screen 
	 * each resources to run on the density of Issue Modify the display.
	 * </pre>
	 */
	@Override
	public void onChangedDensity() {
		if( items != null){
			Iterator<IControl> it = items.iterator();
			while(it.hasNext()){
				IControl next = it.next();
				if(next != null){
					next.onChangedDensity();
				}
			}
		}
		// The minimum size is reset to 0 after the children have handled the density change.
		getNativeWidget().setMinimumWidth(0);
		getNativeWidget().setMinimumHeight(0);
	}
	
	/**
	 * descriptionTRIM_MEMORY_UI_HIDDEN call
	 * <pre>
	 * android   activity hidden call
	 * Image level Free ( visible    Memory Level  Setting)
	 * FirstSideNavigation rootView(Workspace)  Screen Navigation  Activity Stack memory Issue coverage. Hidden . 
	 * Store 0Depth Screen it by 1 2depth  screen recovery
	 * </pre>
	 */
	@Override
	public void onTrimMemoryUiHidden() {
		if( items == null) return;
		
		//DisplayCentered sequence processing(ChangeResource ,Backgound / icon Recreate)
		//Phone  make lags slightly .  tablet  
		if(this.getChildElements()==null){
			Iterator<IControl> it = items.iterator();
			while(it.hasNext()){
				IControl next = it.next();
				if(next != null){
					next.onTrimMemoryUiHidden();
				}
			}
		}
	}
	
	/**
	 * description Parent  .
	 
	 */
	@Override
	public void setParentView(IView parent){
		
		if(items==null) return;
		
		// Every child is re-parented to this panel, not to the new parent.
		super.setParentView(parent);
		
		// itemsControl 's Parent Panel .
		Iterator<IControl> it = items.iterator();
		while(it.hasNext()){
			IControl next = it.next();
			if(next != null){
				next.setParentView(this);
			}
		}
		
		//Parent RadioPanel Parent Setting  .
		if(parent==null) return;
		if( parent instanceof RadioPanel)
		{   
			parentRadioPanel = (RadioPanel)parent;
			
		}else if(parent instanceof Linear)
		{
			Linear parentPanel = (Linear)parent;
			//Parent PanelParent RadioPanel RuleInheritance.
			if( parentPanel.getParentRadioPanel() != null)
				parentRadioPanel = parentPanel.getParentRadioPanel();
			
		}else if(parent instanceof Panel)
		{	//RMX Application      nested  .
			//Linear Rib:tabs > Cateroy > Panel.This)
			Panel thisPanel = (Panel)parent;	
			if(thisPanel.getParentRadioPanel() != null)
				parentRadioPanel = thisPanel.getParentRadioPanel();
		}		
	}
	
	/**
	 * description   Connect  keyboard Event Call
	 * <pre>
	 * Child Control PanelRemoveView nativeView List has . added to event 
	 * </pre>
	 * @param isBTAttach KeyStatus
	 */
	@Override
	public void onChangeBTKeyboard(boolean isBTAttach) {
		if(items==null) return;
		
		if(this.getChildElements()==null){
			Iterator<IControl> it = items.iterator();
			while(it.hasNext()){
				IControl next = it.next();
				if(next != null)
					next.onChangeBTKeyboard(isBTAttach);
			}
		}
	}
	
	/**
	 * description Control  ..
	 * <pre>
	 * Control SkinEnable   NativeControl  View Control Enabled   ,
	 * native   ,  control Enabled Property View Design
	 * NativeControl  View ,setEnalbled  Control Property value only 
	 * </pre>
	 * @param isEnabled true Enable
	 */
	@Override
	public void setControlEnabled(boolean isEnabled){
		
		if(items==null) return;
		
		//IControl  StatusSetting
		super.setControlEnabled(isEnabled);
	    	    
		//Modern Design Rule enabledControl  Enabled Property View   
	    Iterator<IControl> it = items.iterator();
	    while( it.hasNext()){
	    	IControl next = it.next();
			if(next != null){
				next.setControlEnabled(isEnabled);
				// updateView(0) redraws each child right after its enabled state changes.
				next.updateView(0);
			}
	    }
	}
	
	/**
	 * description  RTL layout     
	 * <pre>
	 * Default     setting. LayoutDirection.INHERIT  setting. 
	 * Panel  DoNotCareRtlLayout setting      .
	 * </pre>
	 * @param doNotCareRtlLayout boolean
	 */
	@Override
	public void setDoNotCareRtlLayout(boolean doNotCareRtlLayout) { 	

		super.setDoNotCareRtlLayout(doNotCareRtlLayout);

		//RTLlayout     Case
		if( doNotCareRtlLayout == true){
			// true forces left-to-right layout. false leaves the current direction as it is; it
			// does not restore inheritance.
			this.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
		}
	}
	
	/** Attribute Setting    *************************************************/
	
	/**
	 * description The layout of the system. This function use only when setting the Panel non-duplicate default value.
	 * <pre>
	 * In case of dynamic Panel creation, the setControlSize()  before the following functions ...
	 * android  LayoutParam default value. 
	 * Therefore: safe from Layout with dimensions for the overload.
	 * Must call requestLayout to remeasure.
	 * </pre>
	 * @param left int
	 * @param top int
	 * @param right int
	 * @param bottom int
	 */
	public void layout(int left, int top, int right, int bottom) {
		ViewGroup widget = this.getNativeWidget();
		if (widget == null) return;
		widget.layout(left, top, right, bottom);
	}
	
	/**
	 * description    Layout,  request
	 * <pre>
	 * layout(l,t,r,b)  call   
	 * </pre>
	 */
	public void requestLayout(){
		ViewGroup widget = this.getNativeWidget();
		if (widget == null) return;
		widget.requestLayout();
	}
	
	/**
	 * description Measure  (  Preview etc)
	 * <pre>
	 * measure(widthMeasureSpec, heightMeasureSpec)    
	 * </pre>
	 * @param widthMeasureSpec int
	 * @param heightMeasureSpec int
	 */
	public void measure(int widthMeasureSpec, int heightMeasureSpec){
		ViewGroup widget = this.getNativeWidget();
		if (widget == null) return;
		widget.measure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * descriptionPanel   Default:System (RTL set) 
	 * <pre>
	 * Panel  Anyway:RTL layout  : enum LayoutDirection 
	 * </pre>
	 * @return
	 */
	public int getLayoutDirection(){
		ViewGroup widget = this.getNativeWidget();
		// With no native widget this returns 0, the value of View.LAYOUT_DIRECTION_LTR.
		if (widget == null) return 0;
		return widget.getLayoutDirection();
	}
	
	/**
	 * description Layoutback.        Direction set
	 * <pre>
	 * default   Inherit(System   Inherit)
	 * </pre>
	 * @param layoutDirection : LayoutDirection const 
	 */
	public void setLayoutDirection(int layoutDirection){
		ViewGroup widget = this.getNativeWidget();
		if (widget == null) return;
		widget.setLayoutDirection(layoutDirection);
	}	
	
	/**
	 * description   Animation
	 * <pre>
	 * param: Animation(TranslateAnimation Enum  !!)
	 * </pre>
	 * @param anim Animation
	 */
	public void startAnimation(Animation anim) {
		 ViewGroup widget = this.getNativeWidget();
		 if (widget == null) return;
		 widget.startAnimation(anim);
	}
	
	/**
	 * description Animation initialization 
	 * <pre> Animation GarbageRecovery </pre>
	 */
	public void clearAnimation() {
		ViewGroup widget = this.getNativeWidget();
		if (widget == null) return;
		widget.clearAnimation();
	}
	
	/** @return Resources ntagsUtil  Resource    */
	public Resources getResources() {
		ViewGroup widget = this.getNativeWidget();
		if (widget == null) {
			return null;
		}
		return widget.getResources();
	}
	
	/**
	 * description  Panel    return
	 * <pre>
	 * Focus conversion cycle ...
	 * add(),remove() Update 
	 * </pre>
	 * @return List<IControl>  List
	 */
	public List<IControl> getItems(){
		return items;	
	}
	
	
	public abstract ViewGroup getNativeWidget();
	
	
	/** Child Item Setup   *************************************************/

	/**
	 * description  Child Control count.
	 * @return int
	 */
	public int getCount(){
		if(items==null) return 0;
		return items.size();
	}
	
	/**
	 * description Index  Child Control return
	 * @param  int index
	 * @return IControl( java IControl,Android View)
	 */
	public IControl getAt(int index){
		if(items==null) return null;
		// An out-of-range index returns null instead of throwing.
		if(index<0  || index>=items.size()) return null;
		return  items.get(index); 
	}
	
	/**
	 * descriptionPanel control add.
	 * <pre>
	 * insert(-1, ... ) 
	 * </pre>
	 * @param control IControl
	 */
	public void add(IControl control)
	{ 	
		// condition validation .
		if(control==null) return;
		
		// addlayout .
		this.insert(-1, control, control.getControlWidth(), control.getControlHeight() );
	}
	
	/**
	 * descriptionPanel Control insert.
	 * <pre>
	 * MenuXML Paser.   XML(Multi Package define ControlInstance Create)
	 * Tag                  	 * XML   RendingMnemonic  BackPanel    . (  .)
	 * setControlHorizAlign() ,setControlVertAlign() The desktop as in settings .
	 * </pre>
	 * @param index int
	 * @param control IControl
	 * @param controlWidth int
	 * @param controlHeight int
	 */
	public void insert(int index, IControl control, int controlWidth, int controlHeight){	
		
		// Inserting at 0 into an empty list is treated as an append.
		if( index == 0 && items.size() ==0){	//default insert.call • • • 
			
			index = -1; 
		}
		
		//condition validation.
		if(control==null) return;
		if(items==null) return;
		// Accepted indexes are -1 (append) or 0 through size. Example: with 3 items, 0 to 3 are
		// accepted.
		if(index!=-1&& (index<0 || index>items.size())) return;
		
		ViewGroup nativeWidget = this.getNativeWidget();
		if(nativeWidget==null) return;
				
		//Controllist  .
		//Workspace  name item(<tag>) Next between item  "/"  pattern.
		//             ( Item  Control Check & Caption change)
		if(index==-1)
		{
			// Items and native child views are kept at the same positions. remove, removeAt and
			// detach depend on this, because they use the native child index as the items index.
			items.add(control);	
		}
		else
		{
			items.add(index, control);
		}
			
		//Control ContainerType setting.(Child Control ContainerType  (None,None)  Panel ContainerType   .)
		if(control.getContainerType()==Attribute.ContainerType.None){
			control.setContainerType(this.getContainerType());
		}

		//java/android  covers Widget .		
		//following this as a convert an operating system.
		View view = ControlUtil.toView(control);

		//View ,Linear,Relative  LayoutParam .
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		if(layoutParams == null) layoutParams = new ViewGroup.LayoutParams(controlWidth, controlHeight);
		//android design layout setup.
		//Class name Determine java window 
		//If the device is interwoven when you change the size LayoutParams, just change up single
	    if (layoutParams instanceof LinearLayout.LayoutParams) {
			LinearLayout.LayoutParams p = ((LinearLayout.LayoutParams)layoutParams);
			p.width=controlWidth;
			p.height=controlHeight;
			p.gravity = control.getControlVertAlign()|control.getControlHorizAlign(); //align
	    }else if (layoutParams instanceof FrameLayout.LayoutParams) {
			FrameLayout.LayoutParams p = ((FrameLayout.LayoutParams)layoutParams);
			p.width=controlWidth;
			p.height=controlHeight;
			p.gravity = control.getControlVertAlign()|control.getControlHorizAlign(); //align
		}
		
		//Panel container . (item   index)
		if(index==-1)	//Default - index
		{	
			nativeWidget.addView(view, layoutParams);
			
		}else
		{
			nativeWidget.addView(view, index, layoutParams);
		}
		
		//nativeWidget Panels  & Released after a black masking.
		
		//Parent  (        item Control  getParent   )
		control.setParentView(this);
	}
	
	/**
	 * description  Control remove .  Control destory
	 * <pre>
	 * Panel  Control item Control find location.
	 * Child Control memory release 
	 * MainFrame-> Dlg(MainFrameUp Level child remove) Dlg Instance unallocated.
	 * </pre>
	 * @param control IControl
	 */
	public void remove(IControl control) {
		ViewGroup nativeWidget = this.getNativeWidget();
		if(nativeWidget==null)	return;
		// A control that is not a child gives index -1, and removeAt ignores it.
		int viewAt = nativeWidget.indexOfChild(ControlUtil.toView(control));
		this.removeAt(viewAt);
	}
	
	/**
	 * description   View remove
	 * @param index int
	 */
	public void removeAt(int index) {
		if(items==null) return;
		if(index<0 || index>=items.size()) return;
		
		ViewGroup nativeWidget = this.getNativeWidget();
		if(nativeWidget==null)	return;
		
		// Tab all delete
		IControl removeItem = items.remove(index);
		// java View   released
		nativeWidget.removeViewAt(index);
		// released itself(control)
		removeItem.destroy();
	}
	
	/**
	 * description  Child Control with the view id remove
	 * @param viewId int
	 */
	public void removeFromId(int viewId) {
		IControl control = findChildViewById(viewId);
		if(control==null) return;
		remove(control);
	}

	/**
	 * description   Panel detached
	 * <pre>
	 * Panel Control clear new Add condition .
	 * detach releases only the view container Control remove
	 * Design of Package package XML Instance Reuse does.
	 * remove & add .
	 * MainFrame )->Menu    remove -> marging ->  Add Panel.
	 * </pre>
	 * @param control IControl
	 */
	public void detach(IControl control) {
		
		ViewGroup nativeWidget = this.getNativeWidget();
		if(nativeWidget==null)	return;
		
		int index = nativeWidget.indexOfChild(ControlUtil.toView(control));
		
		if(items==null) return;
		if(index<0 || index>=items.size()) return;
		
		//detached items  & android Widget View remove.
		items.remove(index);
		nativeWidget.removeViewAt(index);	
	}
	
	/**
	 * description  Child Control with the view id detached
	 * @param viewId int
	 */
	public void detachFromId(int viewId) {
		IControl control = findChildViewById(viewId);
		if(control==null) return;
		detach(control);
	}
	
	
	/**
	 * description  Panel child detached 
	 * <pre>
	 * removeAllViews()  bug: childView  View list . ( Panel Remove .)
	 *      removeFromId(int)   . 
	 * </pre>
	 */
	public void detachAll(){
		
		if(items==null) return;
		
		ViewGroup nativeWidget = this.getNativeWidget();
		if(nativeWidget==null) return;
		
		//nativeView detached
		nativeWidget.removeAllViews();
		//java Control detached   garbage 
		items.clear();		
	}
	
	/**
	 * description Panel  clear .
	 * <pre>
	 * ControlInit  Child Control remove
	 * ex> JavaControl call clear before it must be called by the destroy .
	 * nativeWeidget Control java destory  .
	 * javaObject removeAllViews()  .
	 * </pre>
	 */
	public void clear(){
		// Native views are removed first, then each child control is destroyed, then the list is
		// emptied.
		if( nativeWidget != null)
			nativeWidget.removeAllViews();	//Widget Clear first.
		if( items != null){
			Iterator<IControl> it = items.iterator();
			while(it.hasNext()){
				IControl next = it.next();
				if(next != null){
					next.destroy();		//  java  
				}
			}
			items.clear();
		}
	}
	
	/**
	 * descriptionControl findChildViewById
	 * @return IControl
	 */
	public IControl findChildViewById(int viewId){
		//Macro setting command(Setting Id) finding
		return findChildViewById(viewId, 1);
	}
	
	/**
	 * findDepth limits recursion. The public overload passes 1, so only one nested level is
	 * searched.
	 */
	private IControl findChildViewById(int viewId, int findDepth){
		
		//lazy loading
		if(getItems()==null){
			return null;
		}
		Iterator<IControl> it = getItems().iterator();
		while( it.hasNext()){
			IControl childViews = it.next();	//cIView	
			if(childViews != null){   
				try{
					if(childViews.getViewId() == viewId){
						//if child is panel, we must implement it for lazy loading
						childViews.createChildElements();
						
						return childViews;
					}
					//Case Panel Control( :Cateogry ) Panel )Item)    Find
					//Depth  Find(Depth=1)
					if( childViews.getViewId() < 0 && findDepth > 0 && (childViews.getContainerType() == Attribute.ContainerType.WorkspaceItem || childViews.getContainerType() == Attribute.ContainerType.WorkspaceNavigate)){
						//Panel,Grid)Callback Depth
						if( childViews instanceof Panel){
							IControl findView = ((Panel) childViews).findChildViewById(viewId, findDepth-1);
							if( findView != null) return findView;
						}
					}
				}catch(Exception e){
					//Workspace  Child Control Id    Normal
					DebugLog.d("Panel", "Panel.updateView Exception : "+e.getMessage());
				}
			}
		}
		
		//Control null 
		return null;
	}
	
	/**
	 * description   Control 
	 * @param iControl IControl
	 */
	public void setFocusedControl(IControl iControl){
		//Validation control list null or parameter null   Control focus init
		if(items==null) {
			this.initFocusedControl();
			return;
		}
		if(iControl==null) {
			this.initFocusedControl();
			return;
		}
		
		// 	 Control Panel   Focus
		Iterator<IControl> it = items.iterator();
		while(it.hasNext())
		{
			IControl next = it.next();
			if( next == iControl){ //parameter Control focus Sesting
				focused = next;
				break;
			}
		}
		
		// The index is derived from the focused control after the search. A control not found in
		// items leaves focused as it was before the call.
		setFocusedControlIndex( ControlKeyboardUtil.getPanelFocusedControlIndex( this, this.getFocusedView()));
	}
	
	
	/**
	 * description RadioPanel return
	 * @return RadioPanel return
	 */
	public RadioPanel getRadioPanel(){
		return this.radioPanel;
		
	}
	
	/**
	 * description   Radio Panel   
	 * @return RadioPanel
	 */
	public RadioPanel getParentRadioPanel() {
		return this.parentRadioPanel;
	}
	
	/**
	 * description setRadioPanel Panel  Define RadioPanel define.
	 * <pre>
	 * mouse, keyboard Click DefaultEvent RadioCount 
	 * </pre>
	 * @param radioPanel RadioPanel
	 */
	public void setRadioPanel(RadioPanel radioPanel){
		
		// Existing children are destroyed, so the radio panel becomes the only item. Keyboard
		// entry with nothing focused then goes straight to it.
		this.clear();	//Clear Existing Controls.
			
		//XML define Radio  Pick Action(clicked ) Focus setting logic ..
		this.add(radioPanel);
		//RadioPanel   
		this.radioPanel = radioPanel;
	}
	
	/**
	 * description(PageControl   Keyboard command)
	 * @param isRotate Keyboard Setting(KeyType    return   focus restart)
	 * @reference ControlKeyboardUtil keyboardfocus logic 
	 */
	public void setKeyboardRotation( boolean isRotate){
		// Rotation defaults to false. It only affects arrow keys; Tab and ShiftTab always leave at
		// either end.
		keyboardRotation = isRotate;
	}
	
	/**
	 * description PanelFocused Control Index .
	 * @param index  Index
	 */
	protected void setFocusedControlIndex(int index){
		//Index  < items Index .
		if( items == null){
			initFocusedControl();
			return;
		}
		// An index past the end resets focus instead of storing a stale position. Example: 2 items
		// and index 2 resets to null and 0.
		if( items.size() <= index){
			initFocusedControl();
			return;
		}
		
		focusedIndex = index;
	}
		
	/**
	 * Resets both halves of the focus state together, so the focused control and its index never
	 * disagree after a reset; the index goes back to 0.
	 */
	private void initFocusedControl(){
		this.focused = null;	//No focus List.
		focusedIndex = 0;
	}
	
	 
	/**
	 * description One Panel divides the whole screen, etc.possible Those that do not affect the majority of the children.
	 * <pre>
	 * return Panel's childView 1    ControlpossibleAnswer return
	 * ex. Main frame Full structure. Workspace Sub-folder select the 
	 *     fill_parent wrap_content LayoutParams.WRAP_CONTENT  present above the screen just How , 
	 *     When can i do Drag the Children View  possibleAnswer.
	 *     (Check to see if a layout structure of the problem . No, select )
	 * </pre>
	 * @param parentView Parent
	 * @param isVertical Vertical
	 * @return true or false
	 */
	protected static boolean hasOneMoreFillableControls(ViewGroup parentView, boolean isVertical){
		
		//Validation
		if( parentView == null) return false;
		
		View view = null;
		ViewGroup.LayoutParams params = null;
		int fillCount = 0; 
		if(isVertical == true){
			//Vertical  Height value. 
			for( int i =0; i < parentView.getChildCount(); i++){
                view = parentView.getChildAt(i);
                if (view != null) {
					params = view.getLayoutParams();
					// Counts children that fill the parent along the chosen axis. Null children
					// are skipped.
					if(params.height == ViewGroup.LayoutParams.MATCH_PARENT){
						fillCount++;
					}
				}
			}
			
			if( fillCount == 0) return false;
			 
			// No filling child, or a single child that fills alone, gives false. Anything else
			// gives true. Example: 3 children with one MATCH_PARENT gives true; 1 child with
			// MATCH_PARENT gives false.
			if( fillCount == 1 && parentView.getChildCount() == 1){
				return false;//Display value Fill 1  None
			}else {  
				return true;
			}		
		}else {
			
			//Widthvalue. 
			for( int i =0; i < parentView.getChildCount(); i++){
				view = parentView.getChildAt(i);
                if (view != null) {
					params = view.getLayoutParams();
					if(params.width == ViewGroup.LayoutParams.MATCH_PARENT){
						fillCount++;
					}
				}
			}
			
			if( fillCount == 0) return false;
			 
			if( fillCount == 1 && parentView.getChildCount() == 1){
				return false;	//Display value Fill 1 None
			}else {
				return true;
			}
		}
	}
		
	/**
	 * description Keyboard     friendly data 
	 * <pre>
	 * 1.Mouse Click RadioControl focus   Radio Panel  focus 
	 * 2.Bubbling logic . number key  
	 * 3.         Bubbling pass.
	 * 4.last PanelTab number key   Bug exist
	 *    (Panel / Linear / RadioLinear  Button3 textCell Item 1 2 3  )
	 * </pre>
	 */
	@Override
	public void setPopupDismissed(){
		//FIXME ImeiterButtonHC contextmenu popup dismiss  garbage or Activity  .
	}
}
