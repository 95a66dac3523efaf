package com.lanvelor.chat.ui.full.widget.pick;

public abstract interface PickUserAdapterListener
{
  public abstract void onSelectionChanged();
}
