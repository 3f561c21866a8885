/*
 * Runs the first screen of the app: it shows a consent dialog that cannot be dismissed by
 * cancelling and that links to terms and privacy pages. Accepting starts a background fetch of one
 * "splash" record and sets "SP_IS_FIST" to false. The record's "tzType" string picks the next
 * step: "0" goes to startMain, "1" opens url1 in WebActivity, and "2" passes url1 to OpenUrlUtils.
 * If the fetch fails, the field defaults decide, and these lead to startMain.
 */
package com.xl.ShuiYuYuan.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import cn.leancloud.AVObject;
import cn.leancloud.AVQuery;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.OnBindView;
import com.xl.ShuiYuYuan.R;
import com.xl.ShuiYuYuan.other.LinkMovementClickMethod;
import com.xl.ShuiYuYuan.utils.OpenUrlUtils;
import com.xl.ShuiYuYuan.utils.PrefsUtils;
import com.xl.ShuiYuYuan.utils.StatusBarUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SplashActivity extends AppCompatActivity{
    private long downloadId;
    private Handler handlerDowLoad;
    private MessageDialog dialog;
    /**
     * The default "0" makes tzType() call startMain when getMock's onError fires before any record
     * has been read.
     */
    private String aSwitch="0";
    /**
     * url1 is the page opened for modes "1" and "2", and the record replaces it in onNext.
     */
    private String url1="https://www.baidu.com";
    private String url2="https://www.sogou.com";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch flagged FLAG_ACTIVITY_BROUGHT_TO_FRONT only brought an existing task forward,
        // so this instance closes and the splash does not run a second time.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        StatusBarUtil.immersive(this);
        setContentView(R.layout.activity_splash);
        handlerDowLoad = new Handler(Looper.getMainLooper());
        // The consent dialog is shown on each fresh launch, whatever the stored flag holds.
        showTk();
    }

    /**
     * Builds the dialog from dialog_splash and fills its text with two clickable titles. Only
     * tv_yes moves the flow on, and tv_not closes the activity.
     */
    private void showTk() {
        CustomDialog.show(new OnBindView<CustomDialog>(R.layout.dialog_splash) {
            @Override
            public void onBind(CustomDialog customDialog, View v) {
                TextView tvContent = v.findViewById(R.id.tv_content);
                TextView tvNot = v.findViewById(R.id.tv_not);
                TextView tvYes = v.findViewById(R.id.tv_yes);
                // The span covers the whole bracketed title, so any tap on it opens the terms
                // page.
                SpannableString spannableString = new SpannableString("《服务条款》");
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(SplashActivity.this.getResources().getColor(R.color.primary));//设置文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        // Opens a local asset page in WebActivity through the same "title" and
                        // "url" extras that tzType uses.
                        Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                        intent.putExtra("title", "服务条款");
                        intent.putExtra("url", "file:///android_asset/user_agreement.html");
                        startActivity(intent);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                SpannableString spannableString2 = new SpannableString("《隐私协议》");
                spannableString2.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(SplashActivity.this.getResources().getColor(R.color.primary));//设置文字颜色
                        ds.setUnderlineText(false);//去掉下划线
                    }

                    @Override
                    public void onClick(@NonNull View widget) {
                        Intent intent = new Intent(SplashActivity.this, WebActivity.class);
                        intent.putExtra("title", "隐私协议");
                        intent.putExtra("url", "file:///android_asset/privacy_policy.html");
                        startActivity(intent);
                    }
                }, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // The app name is read from resources, so the welcome text follows the app_name
                // string.
                String name = getResources().getString(R.string.app_name);
                tvContent.setText("欢迎来到" + name + "！感谢你信任并使用" + name + "当您开始使用" + name + "时，请仔细阅读");
                tvContent.append(spannableString);
                tvContent.append("跟");
                tvContent.append(spannableString2);
                tvContent.append("并确定我们对您个人信息的处理规则。我们深知个人信息对您的重要性，并会全力保护你的个人信息安全可靠。");
                // Without a movement method the ClickableSpans would get no taps. It is set after
                // all the text has been appended.
                tvContent.setMovementMethod(LinkMovementClickMethod.getInstance());

                // Declining finishes the splash, and because the dialog cannot be cancelled, this
                // and tv_yes are its only exits.
                tvNot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Dismisses the dialog, starts the background query, then writes the flag false;
                // the write runs right after getMock returns, not after its callbacks.
                tvYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        getMock();
                        PrefsUtils.create(SplashActivity.this).write("SP_IS_FIST", false);
                    }
                });
            }
        }).setCancelable(false);
    }

    /**
     * Routes on aSwitch. For example, "1" starts WebActivity with the app name as title and url1,
     * then finishes. Modes "1" and "2" finish the splash themselves, and "0" leaves that to
     * startMain. A null value, or any other, matches no branch, and the splash stays open.
     */
    void tzType() {
        if ("0".equals(aSwitch)) {
            startMain();
        } else if ("1".equals(aSwitch)) {
            Intent intent = new Intent(SplashActivity.this, WebActivity.class);
            intent.putExtra("title", getResources().getString(R.string.app_name));
            intent.putExtra("url", url1);
            startActivity(intent);
            finish();
        } else if ("2".equals(aSwitch)) {
            OpenUrlUtils.openURL(url1, this);
            finish();
        }

    }
    float progress=0;
    void addProgress(){
        handlerDowLoad.postDelayed(new Runnable() {
            @Override
            public void run() {
                progress+=0.01f;
                if (progress<0.92f){
                    WaitDialog.show("正在下载"+((int)(progress*100))+"%",progress);
                }else {
                    handlerDowLoad.removeCallbacksAndMessages(null);
                }
                addProgress();
            }
        },500);

    }
    void showPage(){

    }
    /**
     * Fetches one object of class "splash" by its fixed id through an AVQuery. Each of onNext and
     * onError ends by calling tzType(), so the flow goes on even when the query fails.
     */
    public void getMock() {
        Log.e("1231","getMock");
        AVQuery<AVObject> query = new AVQuery<>("splash");

        query.getInBackground("618a4416481f8d1801f12a55").subscribe(new Observer<AVObject>() {
            public void onSubscribe(Disposable disposable) {
                Log.e("1231","onSubscribe");
            }

            // A missing field is returned as the string read here, so aSwitch can become null, and
            // tzType() then matches no branch.
            public void onNext(AVObject splash) {
                aSwitch=splash.getString("tzType");
                url1=splash.getString("url1");
                url2=splash.getString("url2");
                Log.e("1231",aSwitch+"\n"+url1+"\n"+url2);
                tzType();
            }

            // Keeps whatever values the fields already hold and routes on them; with nothing read
            // yet, that is mode "0".
            public void onError(Throwable throwable) {
                Log.e("1231",throwable.toString());
                tzType();
            }

            public void onComplete() {
                Log.e("1231","onComplete");
            }
        });
    }
    private void DownApkLoad(String url) {
        Uri uri = Uri.parse(url);
        DownloadManager.Request request=new DownloadManager.Request(uri);
        // 下载允许开始的网络类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        // 下载中以及下载完成状态都会在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // 设置下载文件保存的路径和文件名
        request.setDestinationInExternalFilesDir(this,Environment.DIRECTORY_DOWNLOADS, getResources().getString(R.string.app_name)+".apk");
        request.setTitle(getResources().getString(R.string.app_name));
        request.setDescription("下载中");
        request.setMimeType("application/vnd.android.package-archive");
        //个如果我们希望下载的文件可以被系统的Downloads应用扫描到并管理，
        //我们需要调用Request对象的setVisibleInDownloadsUi方法，
        //传递参数true.
        request.setVisibleInDownloadsUi(true);
        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        //必须接受这个下载id，用于标识这个下载
        downloadId = downloadManager.enqueue(request);
        //当一个文件下载完成就会发出这样一个广播。通过监听这个广播，我们可以知道文件下载完成了。
        registerReceiver(new DownloadReceiver(), new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }
    /**
     * Reads "SP_IS_FIST" with default true. While it is still true the consent dialog is shown
     * again. Otherwise MainActivity starts with a fade and the splash finishes.
     */
    private void startMain() {
        if (PrefsUtils.create(this).read("SP_IS_FIST", true)) {
            showTk();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
    }
    private class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri = manager.getUriForDownloadedFile(SplashActivity.this.downloadId);
            dialog.dismiss();
            Log.d("DownloadManager", "apk存储路径 : " + uri);
            i.setDataAndType(uri, "application/vnd.android.package-archive");
            if (uri!=null){
                handlerDowLoad.removeCallbacksAndMessages(null);
                WaitDialog.show("正在下载100%",1f);
                WaitDialog.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                context.startActivity(i);
                finish();
            }
        }
    }
}
