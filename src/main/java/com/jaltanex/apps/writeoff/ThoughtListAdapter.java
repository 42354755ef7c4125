/*
 * Renders each string of the list it shares with MainActivity as a centred, struck-through row.
 * Count and items are read straight from that list, so appends by the activity appear once
 * notifyDataSetChanged is called.
 */
package com.jaltanex.apps.writeoff;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class ThoughtListAdapter extends ArrayAdapter<String>
{

	private ArrayList<String> itemsArrayList = null;
	Context context = null;
	String tag = "com.jaltanex.apps.writeoff";
	
	public ThoughtListAdapter(Context context, int textViewResourceId, ArrayList<String> itemsArrayList)	
	{
		super(context, textViewResourceId, itemsArrayList);
		this.context = context;
		// This is the caller's list object itself, the one MainActivity appends to.
		this.itemsArrayList  = itemsArrayList;
	}
	
	@Override
	public int getCount()
	{
		return itemsArrayList.size();
	}
	
	@Override
	public String getItem(int index)
	{
		return itemsArrayList.get(index);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
	    LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    View rowView = convertView;
	    
	    // reuse views
	    if (rowView == null)
	    {
	        // A row is inflated only when no recycled view is offered; a recycled row is simply
	        // refilled below.
	        rowView = layoutInflater.inflate(R.layout.thoughtlistrow, parent, false);
	    }

	    // fill data
	    TextView thoughtListRowTextView = rowView.findViewById(R.id.thoughtListViewRowTextView);
	    thoughtListRowTextView.setText(itemsArrayList.get(position));
	    // ORing in the strike-through flag keeps any existing paint flags, and repeating it on a
	    // recycled row changes nothing.
	    thoughtListRowTextView.setPaintFlags(thoughtListRowTextView.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
	    thoughtListRowTextView.setGravity(Gravity.CENTER_HORIZONTAL);
	  return rowView;
	}
	
}
