/*
 * Supplies the tools row of MCPopActivity from the TopicDetailToolsModel list in an
 * MCCustomPopModel, one icon-and-label item per entry. Rows are inflated once and reused through a
 * ViewHolder kept in the row's tag. Each bind sets the text and icon by tool type and extra
 * parameter, and installs a click handler that hands the row view to positionListener.
 */
package com.brasanix.share.android.together;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.lowest.base.utils.MCResource;

import java.util.List;

public class PopupViewAdapterNew extends BaseAdapter{
	
	/**
	 * Set by MCPopActivity through setPositionListener before any row can be clicked.
	 */
	public OnItemsClickPositionListener positionListener;
	private LayoutInflater mInflater;
	/**
	 * The same list object the model holds; it stays null when the model is null.
	 */
	private List<TopicDetailToolsModel> mDatas;
	private MCResource resource;
	public interface OnItemsClickPositionListener{
		void onClick(View v);
	}
	
	public void setPositionListener(OnItemsClickPositionListener positionListener) {
		this.positionListener = positionListener;
	}

	public OnItemsClickPositionListener getPositionListener() {
		return positionListener;
	}
	
	public PopupViewAdapterNew(Context context,MCCustomPopModel mModel) {
		super() ;
		this.mInflater = LayoutInflater.from(context) ;
		resource = MCResource.getInstance(context);
		if(mModel!=null){
			mDatas = mModel.getTopicDetailToolsModel();
		}
	}
	
	public int getCount() {
		return mDatas.size() ;
	}

	public TopicDetailToolsModel getItem(int position) {
		return mDatas.get(position) ;
	}

	public long getItemId(int position) {
		return position ;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null ;
		TopicDetailToolsModel toolsModel = getItem(position) ;
		if(convertView == null) {
			viewHolder = new ViewHolder() ;
			
			convertView = mInflater.inflate(resource.getLayoutId("mc_share_view_item"),parent,false) ;
			viewHolder.mImg = (ImageView) convertView.findViewById(resource.getViewId("mc_share_view_item_image")) ;
			viewHolder.mText = (TextView) convertView.findViewById(resource.getViewId("mc_share_view_item_text")) ;
			convertView.setTag(viewHolder) ;
		}else {
			viewHolder = (ViewHolder) convertView.getTag() ;
		}
		// The bound model goes on the image's tag, so a listener given the row view can reach it
		// through the row's ViewHolder tag and then mImg.
		viewHolder.mImg.setTag(toolsModel) ;
		changeItem(convertView, viewHolder, toolsModel);
		return convertView ;
	}
	
	/**
	 * The label depends on type and extra parameter: favorite with 1, order with anything but 2,
	 * and posts-only with anything but 0 use the second name, and every other case uses the first
	 * name. For example, an order item with extra parameter 2 shows getModelName.
	 */
	public void changeItem(final View convertView, ViewHolder viewHolder,
			TopicDetailToolsModel toolsModel) {
		switch (toolsModel.getType()) {
		case PopupConstantNew.TOPIC_TYPE_FAVORITE:
			if (toolsModel.getExtraParm()==1) {
				viewHolder.mText.setText(toolsModel.getModelName2());
			}else {
				viewHolder.mText.setText(toolsModel.getModelName());
			}
			break;
		case PopupConstantNew.TOPIC_TYPE_ORDER:
			if (toolsModel.getExtraParm()==2) {
				viewHolder.mText.setText(toolsModel.getModelName());
			}else {
				viewHolder.mText.setText(toolsModel.getModelName2());
			}
			break;
		case PopupConstantNew.TOPIC_TYPE_POSTS_ONLY:
			if ((int)toolsModel.getExtraParm()==0) {
				viewHolder.mText.setText(toolsModel.getModelName());
			}else{
				viewHolder.mText.setText(toolsModel.getModelName2());
			}

			break;
		default:
			viewHolder.mText.setText(toolsModel.getModelName());
			break;
		}
		viewHolder.mImg.setBackgroundDrawable(resource.getDrawable(toolsModel
				.getDrawableIcon()));
		// For a favorite with extra parameter 1, the named highlighted drawable replaces the
		// default icon set just above.
		if (toolsModel.getType()==PopupConstantNew.TOPIC_TYPE_FAVORITE&&toolsModel.getExtraParm()==1) {
			viewHolder.mImg.setBackgroundDrawable(resource.getDrawable("mc_forum_more_collection_h"));
		}
		// A new listener is set on every bind, so a reused row always reports its current item.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				positionListener.onClick(v);
			}
		});
	}
	
	public class ViewHolder {
		public ImageView mImg ;
		public TextView mText ;
	}
	
}
