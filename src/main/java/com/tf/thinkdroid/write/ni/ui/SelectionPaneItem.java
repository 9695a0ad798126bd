package com.tf.thinkdroid.write.ni.ui;

/**
 * One object listed in the selection pane.
 */
public class SelectionPaneItem {
}
