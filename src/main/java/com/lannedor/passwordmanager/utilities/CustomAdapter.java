/*
 * Adapter that turns a list of saved password names into rows for PwListActivity, where positions
 * index straight into the list given to the constructor. Tapping a row passes its name to
 * SavedPwDetailsActivity through a static field and opens it. Tapping the row's delete icon asks
 * for confirmation, removes the stored file through Storage, and then starts PwListActivity again
 * so the list is rebuilt from the files on disk.
 */
package com.lannedor.passwordmanager.utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lannedor.passwordmanager.R;
import com.lannedor.passwordmanager.activities.PwListActivity;
import com.lannedor.passwordmanager.activities.SavedPwDetailsActivity;

import java.util.List;

public class CustomAdapter extends BaseAdapter {
	/* --------------------------
	 * 
	 * VARIABLES
	 * 
	 ---------------------------*/
	
	List<String> result;
	/**
	 * Holds the same PwListActivity as activity; it is used to start activities, build dialogs and
	 * fetch the inflater.
	 */
	Context context;
	private LayoutInflater inflater = null;
	Activity activity;
	
	/* --------------------------
	 * 
	 * CONSTRUCTOR
	 * 
	 ---------------------------*/
	
	public CustomAdapter(PwListActivity listActivity, List<String> pwNameList) {
		result = pwNameList;
		context = listActivity;
		activity = listActivity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/* --------------------------
	 * 
	 * PUBLIC METHODS
	 * 
	 ---------------------------*/
	
	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the name; a caller that needs the name reads it
		// from the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row; the holder lets the listeners below reach this row's text
		// and icon.
		final Holder holder = new Holder();
		View rowView = inflater.inflate(R.layout.listview_item, null);
		holder.tv = (TextView) rowView.findViewById(R.id.textView1);
		holder.img = (ImageView) rowView.findViewById(R.id.imageView1);

		holder.tv.setText(result.get(position));
		
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The static field is the hand-off to the details screen, so it must be set before
				// the activity starts.
				SavedPwDetailsActivity.pwname = holder.tv.getText().toString();
				context.startActivity(new Intent(context, SavedPwDetailsActivity.class));
			}
		});
		
		holder.img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage("Are you sure you want to delete this password?");
				builder.setTitle("Delete '" + holder.tv.getText().toString() + "'?");
				builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The row text is the file name in the app's files directory, so deleting
						// by it removes this entry's stored password.
						Storage.deletePassword(holder.tv.getText().toString(), context);
						Toast.makeText(context, "Password deleted", Toast.LENGTH_SHORT).show();
						// The adapter's own list is not changed; the deleted row disappears
						// because the list activity is started again and reloads the names.
						context.startActivity(new Intent(context, PwListActivity.class));
					}
				});
				builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing
					}
				});
				
				builder.show();
			}
		});

		holder.img.setImageResource(R.drawable.delete);

		return rowView;
	} // end: getView()
	
	/* --------------------------
	 * 
	 * HOLDER
	 * 
	 ---------------------------*/
	
	public class Holder {
		TextView tv;
		ImageView img;
	}
	
} // end: CustomAdapter
