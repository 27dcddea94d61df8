/*
 * Builds the list of share targets for a horizontal share bar and dispatches a tap to the matching
 * platform. The constructor fills in the model's skip URL, then initShareData adds site entries
 * only for platforms whose app id resource is configured, always ending with a More entry. getView
 * binds each entry and attaches a click listener. That listener calls MCShareTCHelper.share, fires
 * the dismiss callback, then switches on the site id. Depending on the target, it logs the click
 * on a background thread and hands the model to a platform helper, the Weibo activity or a system
 * send chooser.
 */
package com.brasanix.share.android.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brasanix.android.db.MCShareSharedPreferencesDB;
import com.brasanix.android.model.MCShareModel;
import com.brasanix.android.model.MCShareSiteModel;
import com.brasanix.android.service.impl.MCShareServiceImpl;
import com.brasanix.lowest.base.utils.MCLogUtil;
import com.brasanix.lowest.base.utils.MCResource;
import com.brasanix.lowest.base.utils.MCStringUtil;
import com.brasanix.share.android.activity.MCWeiboSinaShareActivity;
import com.brasanix.share.android.helper.MCShareQQHelper;
import com.brasanix.share.android.helper.MCShareQZoneHelper;
import com.brasanix.share.android.helper.MCShareTCHelper;
import com.brasanix.share.android.helper.MCShareWeChatHelper;
import com.brasanix.share.android.utils.MCShareToastUtil;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MCShareHorizontalScrollViewAdapter extends BaseAdapter{

    /**
     * Must be set before any item is tapped, because the click handler calls it without a null
     * check.
     */
    public DismissDialogListener dismissListener;
    private Intent intent;
    private LayoutInflater mInflater;
    private Context mContext;
    private MCResource resource;
    private MCShareModel shareModel;
    private List<MCShareSiteModel> contentList;
    private MCShareSharedPreferencesDB shareSharedPreferencesDB;
    /**
     * Set only when the Tencent app id is configured; the QQ and QZone branches pass it to their
     * helpers. The locals with the same name in initShareData shadow it and do not change this
     * field.
     */
    private String appidStr;

    private String OPEN_WECHAT = "27";// 微信
    private String OPEN_MOMENTS = "26";// 朋友圈
    private String OPEN_QQ = "25";// QQ
    private String OPEN_QZONE = "20";// QZONE
    private String OPEN_WEIBO = "1";//微博
    /**
     * Set by each click branch just before click(), which reads it when its background thread
     * runs.
     */
    private String openPlatType;// 统计的平台类型

    /**
     * Non-null only when a WeChat app id was configured; the WeChat and Moments branches show a
     * toast instead of sharing when it is null.
     */
    private IWXAPI WXAPI = null; //微信借口
    private IWeiboShareAPI weiboShareAPI = null;//新浪微博接口

    /**
     * Order matters: shareModel and resource must be assigned before getSkipUrlByType, which reads
     * both. The computed skip URL is written back into the caller's model.
     */
    public MCShareHorizontalScrollViewAdapter(Context context, MCShareModel shareModel){
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.shareSharedPreferencesDB = MCShareSharedPreferencesDB.getInstance(context);
        resource = MCResource.getInstance(context);
        this.shareModel = shareModel;
        shareModel.setSkipUrl(getSkipUrlByType());
        this.contentList = initShareData();
    }


    @Override
    public int getCount() {
        return contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Recycles rows through ViewHolder tags. The click listener is replaced on every bind, so it
     * always uses the position this row currently shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(null == convertView){
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(resource
                    .getLayoutId("mc_share_view_item"), parent, false);
            viewHolder.mImg = (ImageView) convertView
                    .findViewById(resource.getViewId("mc_share_view_item_image"));
            viewHolder.mText = (TextView) convertView
                    .findViewById(resource.getViewId("mc_share_view_item_text"));
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.mImg.setBackgroundDrawable(resource.getDrawable(contentList.get(position).getSiteImage()));


        viewHolder.mText.setText(contentList.get(position).getSiteName());

        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MCShareTCHelper.share(mContext, contentList.get(position).getSiteId(),shareModel.getTitle());
                // The switch uses the site id, not the list position: with no WeChat configured,
                // position 0 may hold id 2 (QQ Zone).
                int shareTyoe = contentList.get(position).getSiteId();
                MCLogUtil.e("", "+++++++++++++++++++++++"+shareTyoe);
                // Passes the site id as the first argument, even though the interface names it
                // position.
                dismissListener.DismissDialog(shareTyoe, shareModel);
                // Ids 0 to 6 come from initShareData. Id 5 (Facebook) has no case here, so that
                // entry only reaches the helper call and the dismissal.
                switch (shareTyoe) {							// 分享到微信
                case 0:
                    openPlatType = OPEN_WECHAT;
                    click();
                    if (WXAPI != null)
                        MCShareWeChatHelper.shareToWeChatOrMoments(mContext,shareModel, "WeChat", WXAPI);
                    else
                        MCShareToastUtil.toast((Activity) mContext,resource.getString("mc_share_wechat_tip"));
                    break;
                case 1:							// 分享到朋友圈

                    openPlatType = OPEN_MOMENTS;
                    click();
                    if (WXAPI != null)
                        MCShareWeChatHelper.shareToWeChatOrMoments(
                                mContext, shareModel, "Moments", WXAPI);
                    else
                        MCShareToastUtil.toast((Activity) mContext,
                                resource
                                .getString("mc_share_wechat_tip"));
                    break;

                case 2:							// 分享到QQ空间
                    // image shares without a title go to QQ instead
                    if (!(shareModel.getType() == 1 && TextUtils.isEmpty(shareModel.getTitle()))) {
                        openPlatType = OPEN_QZONE;
                        click();
                        // An app id that is blank after trimming or starts with "{" counts as not
                        // configured, the same rule initShareData uses.
                        if (MCStringUtil.isEmpty(resource
                                .getString("mc_tencent_appid").trim())
                                || resource.getString("mc_tencent_appid").trim()
                                .startsWith("{")) {
                            MCShareToastUtil.toast(
                                    (Activity) mContext,
                                    resource.getString("mc_share_tencent_tip"));
                        } else {
                            // The platform type is stored before the helper runs, so code that
                            // reads it later sees which target was used.
                            MCShareSharedPreferencesDB.getInstance(mContext)
                            .setPlatType("QZONE");
                            MCShareQZoneHelper.shareToQZone(mContext,
                                    shareModel, appidStr);
                        }
                        break;
                    }
                    // falls through

                case 3:							// 分享到QQ
                    // Also reached by falling through from case 2: an image share with an empty
                    // title is logged and sent as QQ rather than QZone.
                    openPlatType = OPEN_QQ;
                    click();
                    if (MCStringUtil.isEmpty(resource
                            .getString("mc_tencent_appid").trim())
                            || resource.getString("mc_tencent_appid").trim()
                            .startsWith("{")) {
                        MCShareToastUtil.toast(
                                (Activity) mContext,
                                resource.getString("mc_share_tencent_tip"));
                    } else {
                        MCShareSharedPreferencesDB.getInstance(mContext)
                        .setPlatType("QQ");
                        MCShareQQHelper.shareToQQ(mContext,
                                shareModel, appidStr);
                    }
                    break;

                case 6:							// 分享到更多
                    shareToMore();
                    break;

                case 4:							// 分享到新浪微博
                    openPlatType = OPEN_WEIBO;
                    click();
                    // Reuses the intent field and passes the whole share model to the Weibo
                    // activity under the "shareModel" key.
                    intent = new Intent(mContext, MCWeiboSinaShareActivity.class);
                    intent.putExtra("shareModel", shareModel);
                    mContext.startActivity(intent);
                    break;

                default:
                    break;
                }
            }
        });
        return convertView;
    }

    /**
     * 分享平台点击统计
     */
    private void click() {

        // Runs shareLog off the calling thread with the model's app key, the chosen platform code
        // and the configured domain URL.
        new Thread(new Runnable() {

            @Override
            public void run() {
                MCShareServiceImpl serviceImpl = new MCShareServiceImpl(
                        mContext);
                serviceImpl.shareLog(shareModel.getAppKey(), openPlatType,
                        resource.getString("mc_share_domain_url"), mContext);
            }
        }).start();
    }

    /**
     * 分享到更多
     */
    private void shareToMore() {
        // With a null content the text is the URL alone.
        String content = shareModel.getContent();
        String shareUrl = getShareUrl();
        // Appends the URLs only when they contain more than whitespace. For example, content "Hi"
        // with link "L" gives "Hi L ", keeping the trailing space from getShareUrl.
        if (!MCStringUtil.isEmpty(shareUrl.trim())) {
            content = (content == null ? "" : content + " ") + shareUrl;
        }

        Intent intent = new Intent(Intent.ACTION_SEND);
        // With an image path set, the file is attached as a file Uri stream. The subject and text
        // are the same in both branches.
        if (!MCStringUtil.isEmpty(shareModel.getImageFilePath())) {
            intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, content);
            intent.putExtra(Intent.EXTRA_STREAM,
                    Uri.fromFile(new File(shareModel.getImageFilePath())));
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, shareModel.getTitle());
            intent.putExtra(Intent.EXTRA_TEXT, content);
        }
        intent.setType("*/*");
        // Any failure to start the chooser, such as no app accepting the send, is ignored and
        // nothing is shown.
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
        }

    }

    /**
     * Joins the model's link URL and the stored share URL, each followed by a space. For example,
     * link "A" and stored "B" give "A B ", and neither set gives "".
     */
    private String getShareUrl() {
        String shareUrl = "";

        if (!MCStringUtil.isEmpty(shareModel.getLinkUrl())) {
            shareUrl += shareModel.getLinkUrl() + " ";
        }
        if (!MCStringUtil.isEmpty(shareSharedPreferencesDB.getShareUrl())) {
            shareUrl += shareSharedPreferencesDB.getShareUrl() + " ";
        }
        return shareUrl;
    }

    /**
     * 根据话题类型，生成转发的url
     */
    private String getSkipUrlByType() {
        String appKey = shareModel.getAppKey();
        int type = shareModel.getType();
        String skipUrl = shareModel.getSkipUrl();
        HashMap<String, String> params = shareModel.getParams();

        // Builds a URL only for types 2 and 3 with no existing skip URL and a non-empty params
        // map. Otherwise the model's current skip URL, possibly null, is returned unchanged.
        if ((type == 2 || type == 3 ) && MCStringUtil.isEmpty(skipUrl) && params != null && !params.isEmpty()) {
            skipUrl = resource.getString("mc_share_domain_url") + "share/shareWeb.do?";
            MCLogUtil.e("getSkipUrlByType", "params != null");
            // Writes forumKey into the caller's params map before iterating, so it is part of the
            // query string and stays in the model.
            params.put("forumKey", appKey);
            Iterator<String> it = params.keySet().iterator();
            String key;
            while (it.hasNext()) {
                key = it.next();
                // Values are encoded, keys are not; pairs come in HashMap order, and the URL keeps
                // a trailing "&"; for example {a=1} gives "...shareWeb.do?a=1&forumKey=K&" in some
                // order.
                skipUrl += key + "=" + Uri.encode(params.get(key)) + "&";
            }
        }
        return skipUrl;
    }

    /**
     * The list order is the display order: WeChat (0) and Moments (1), QQ Zone (2) and QQ (3),
     * Weibo (4), Facebook (5), then More (6), which is added last whatever is configured. The
     * method assigns the contentList field itself and returns the same list.
     */
    private List<MCShareSiteModel> initShareData() {
        resource = MCResource.getInstance(mContext);
        contentList = new ArrayList<MCShareSiteModel>();
        if (!MCStringUtil.isEmpty(resource.getString("mc_wechat_appid").trim())
                && !resource.getString("mc_wechat_appid").trim().startsWith("{")) {// 微信
            // key
            //不为空并且不以“｛”开头
            String appidStr = resource.getString("mc_wechat_appid");
            // Registers the app with the WeChat API once, so the WeChat and Moments branches can
            // share through this instance.
            WXAPI = WXAPIFactory.createWXAPI(mContext, appidStr);
            WXAPI.registerApp(appidStr);
            contentList
            .add(getShareSiteModel(0, "mc_share_wechat", "mc_forum_share_wechat"));
            contentList
            .add(getShareSiteModel(1, "mc_share_moments", "mc_forum_share_circle"));
        }
        if (!MCStringUtil.isEmpty(resource.getString("mc_tencent_appid").trim())
                && !resource.getString("mc_tencent_appid").trim().startsWith("{")) {// QQ
            // Stores the untrimmed resource value, although the check above used the trimmed one.
            appidStr = resource.getString("mc_tencent_appid");
            contentList
            .add(getShareSiteModel(2, "mc_share_zone", "mc_forum_share_qqzone"));
            contentList
            .add(getShareSiteModel(3, "mc_share_tencent", "mc_forum_share_qq"));
        }
        if(!MCStringUtil.isEmpty(resource.getString("mc_weibo_appid").trim())
                && !resource.getString("mc_weibo_appid").trim().startsWith("{")){
            String appidStr = resource.getString("mc_weibo_appid");
            weiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, appidStr);
            contentList
            .add(getShareSiteModel(4, "mc_share_sina_weibo", "mc_forum_share_weibo"));
        }

        if(!MCStringUtil.isEmpty(resource.getString("mc_facebook_appid").trim())
                && !resource.getString("mc_facebook_appid").trim().startsWith("{")){
            contentList
            .add(getShareSiteModel(5, "mc_share_facebook", "mc_forum_share_facebook"));
        }

        contentList.add(getShareSiteModel(6, "mc_share_more", "mc_forum_share_more"));
        return contentList;
    }

    /**
     * The name is resolved to text now, while the image stays a resource name that getView
     * resolves with resource.getDrawable.
     */
    private MCShareSiteModel getShareSiteModel(int id, String nameId, String imageId){
        MCShareSiteModel model = new MCShareSiteModel();
        model.setSiteName(resource.getString(nameId));
        model.setSiteImage(imageId);
        model.setSiteId(id);
        return model;
    }

    public DismissDialogListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DismissDialogListener dismissListener) {
        this.dismissListener = dismissListener;
    }



    /**
     * Implemented by the owning dialog to close itself. It is called on every item tap before the
     * platform-specific share runs.
     */
    public interface DismissDialogListener{
        void DismissDialog(int position, MCShareModel shareModel);
    }
    /**
     * Caches the two child views of a recycled row so that getView skips findViewById after
     * inflation.
     */
    public class ViewHolder{
        ImageView mImg;
        TextView mText;
    }
}
