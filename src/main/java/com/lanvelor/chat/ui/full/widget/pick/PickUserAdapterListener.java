/*
 * Called after any row's selection flips; it carries no detail of which row.
 */
package com.lanvelor.chat.ui.full.widget.pick;

public interface PickUserAdapterListener
{
  void onSelectionChanged();
}
