/*
 * Shows the device's online-music subscription screen: the device SN, the stored activation and
 * expiry times with days remaining, and three renewal plans whose months and prices come from
 * payInfo. Pressing a plan button requests an order, and the returned code URL is shown as a QR
 * dialog. When that dialog reports payment, the order's out_trade_no is checked through payInfo. A
 * result of "SUCCES" makes the activity query new times from the Migu SDK, save them in SPUtil
 * under the keys init reads, and redraw the time labels.
 */
package com.cyratra.music.huateng;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.rich.czlylibary.bean.QueryForSDKResult;
import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.huateng.dialog.LoadingDialog;
import com.cyratra.music.huateng.dialog.PayQrDialog;
import com.cyratra.music.huateng.onlinemusic.IPayInfo;
import com.cyratra.music.huateng.onlinemusic.PayInfoManager;
import com.cyratra.music.huateng.onlinemusic.bean.MealInfo;
import com.cyratra.music.huateng.onlinemusic.bean.PayInfo;
import com.cyratra.music.huateng.onlinemusic.bean.PayStatus;
import com.cyratra.music.utils.SPUtil;
import com.cyratra.settings.ReadConfigFile;
import com.cyratra.utils.QRCodeUtils;
import com.cyratra.yz_migumusic.miguSDK.MiguInitSDKUtils;
import com.cyratra.yz_migumusic.miguSDK.musInfo.MusicRequest;
import com.cyratra.yz_migumusic.miguSDK.musInfo.musicData.MiguMusicRequest;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Registers itself as the meal, order and payment-status listener of payInfo, so the three flows
 * below return to it through the IPayInfo callbacks.
 */
public class OnLineMusicInfoActivity extends AppCompatActivity implements IPayInfo.OnMealInfoListener, IPayInfo.OnPayInfoListener, IPayInfo.OnPayStatusListener
{
    private static final String TAG = "OnLineMusicInfoActivity";
    private Unbinder bind;
    private IPayInfo payInfo;
    private SPUtil spUtil;

    @BindView(R.id.tv_12_month)
    TextView tv_12_month;
    @BindView(R.id.tv_24_month)
    TextView tv_24_month;
    @BindView(R.id.tv_36_month)
    TextView tv_36_month;
    @BindView(R.id.tv_pay_size)
    TextView tv_pay12_size;
    @BindView(R.id.tv_pay_24_size)
    TextView tv_pay_24_size;
    @BindView(R.id.tv_pay_36_size)
    TextView tv_pay_36_size;

    @BindView(R.id.tv_sn)
    TextView tv_sn;
    @BindView(R.id.tv_activation_time)
    TextView tv_activation_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_data)
    TextView tv_data;
    /**
     * Holds the current QR dialog; dismissListener sets it to null, so onPayStatus only dismisses
     * a dialog that is still showing.
     */
    private PayQrDialog payQrDialog;
    private LoadingDialog loadingDialog;
    /**
     * Order saved by onPayInfoSuccess so paySuccessListener can later query its out_trade_no.
     */
    private PayInfo mPayInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_music_info);
        bind = ButterKnife.bind(this);
        init();
    }

    private void init()
    {
        spUtil = SPUtil.getIntance(MusicApplication.getInstance());
        String str_startTime = spUtil.getString("migu_activation_time", "");
        String str_endTime = spUtil.getString("migu_end_time", "");
        payInfo = PayInfoManager.getInstance();
        payInfo.setOnMealInfoListener(this);
        payInfo.setOnPayInfoListener(this);
        payInfo.setOnPayStatusListener(this);
        // Plan prices arrive later through onGetMealSuccess, so the plan labels keep their layout
        // text until then.
        payInfo.getMealInfo();
        tv_sn.setText("设备标识：" + ReadConfigFile.getInstance().getYZ150S_SN());
        // Both stored strings must be non-empty, otherwise all three labels show unknown.
        if (!TextUtils.isEmpty(str_startTime) && !TextUtils.isEmpty(str_endTime))
        {
            try
            {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                // formatTimeToShow adds seconds, but DateFormat.parse(String) stops once the
                // pattern is matched, so the trailing ":ss" is ignored and seconds are dropped.
                Date dateEndTime = format.parse(formatTimeToShow(str_endTime));
                Date currentDate = new Date(System.currentTimeMillis());
                // The parse comes before any setText, so a ParseException leaves all three labels
                // at their layout text.
                String day = getBetweenDays(currentDate, dateEndTime);
                tv_activation_time.setText("激活时间：" + formatTimeToShow(str_startTime));
                tv_end_time.setText("到期时间：" + formatTimeToShow(str_endTime));
                tv_data.setText("剩余天数：" + day + "天");
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        } else
        {
            tv_activation_time.setText("激活时间：未知");
            tv_end_time.setText("到期时间：未知");
            tv_data.setText("剩余天数：未知");
        }
    }


    /**
     * finishAfterTransition needs API 21, which is why the handler carries this annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @OnClick({R.id.btn_12_month, R.id.btn_24_month, R.id.btn_36_month, R.id.btn_back, R.id.btn_open_music, R.id.btn_reset_music, R.id.title})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_back:
                finishAfterTransition();
                break;
            case R.id.btn_12_month:
                String sn = ReadConfigFile.getInstance().getYZ150S_SN();
                if (!TextUtils.isEmpty(sn))
                {
                    // Each click makes a new LoadingDialog and overwrites the field, so only the
                    // newest one is dismissed by the callbacks.
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    // Plan codes "1", "2" and "3" match the 12, 24 and 36 month buttons. The
                    // loading dialog stays up until onPayInfoSuccess or onPayInfoFailure dismisses
                    // it.
                    payInfo.getPayInfo(sn, "1");
                } else
                {
                    Toast.makeText(this, "SN号为空不能续费", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_24_month:
                sn = ReadConfigFile.getInstance().getYZ150S_SN();
                if (!TextUtils.isEmpty(sn))
                {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    payInfo.getPayInfo(sn, "2");
                } else
                {
                    Toast.makeText(this, "SN号为空不能续费", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_36_month:
                sn = ReadConfigFile.getInstance().getYZ150S_SN();
                if (!TextUtils.isEmpty(sn))
                {
                    loadingDialog = new LoadingDialog(this);
                    loadingDialog.show();
                    payInfo.getPayInfo(sn, "3");
                } else
                {
                    Toast.makeText(this, "SN号为空不能续费", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_open_music:
                // Sets the activation flag and starts the Migu SDK at once. The reset button below
                // only clears the flag.
                spUtil.put("MIGU_SDK_ACTIVATION", true);
                MiguInitSDKUtils.getInstance(MusicApplication.getInstance()).initMiguMusicInfoSDK(false, null);
                break;
            case R.id.btn_reset_music:
                spUtil.put("MIGU_SDK_ACTIVATION", false);
                break;
            case R.id.title:
                finishAfterTransition();
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Sets the listeners back to null so later payInfo callbacks cannot reach this destroyed
        // activity or its unbound views.
        bind.unbind();
        payInfo.setOnMealInfoListener(null);
        payInfo.setOnPayInfoListener(null);
        payInfo.setOnPayStatusListener(null);
    }

    @Override
    public void onGetMealFailure()
    {


    }

    @Override
    public void onGetMealSuccess(MealInfo mealInfo)
    {
        // Every returned meal is routed to a slot by its year count.
        List<MealInfo.T.Meals> meals = mealInfo.getT().getMeals();
        handleMealData(meals);
    }

    /**
     * 处理套餐信息列表
     *
     * @param meals 套餐列表
     */
    private void handleMealData(List<MealInfo.T.Meals> meals)
    {
        for (MealInfo.T.Meals meal : meals)
        {
            handleMeal(meal);
        }
    }

    /**
     * 按年数显示套餐的月数和价格
     *
     * @param meal 套餐信息
     */
    private void handleMeal(MealInfo.T.Meals meal)
    {
        // Picks a slot by year: 0 or 1 goes to the 12-month views, 2 to the 24-month views, and 3
        // or more to the 36-month views. If two meals share a year, the later one overwrites the
        // earlier. The month label is year * 12, so year 3 shows 36.
        int year = meal.getYear();
        int money = meal.getMoney();
        // Integer division by 100 drops the remainder, so a money value of 9950 is shown as 99.
        int releaseMoney = money/100;
        int month = year * 12;
        if (year <= 1)
        {
            //设置月数
            tv_12_month.setText(month + "月");
            //设置价格
            tv_pay12_size.setText(String.valueOf(releaseMoney));
        } else if (year <= 2)
        {
            tv_24_month.setText(month + "月");
            tv_pay_24_size.setText(String.valueOf(releaseMoney));
        } else
        {
            tv_36_month.setText(month + "月");
            tv_pay_36_size.setText(String.valueOf(releaseMoney));
        }
    }

    /**
     * 将时间格式转换为需要展示的格式
     *
     * @param time 时间格式 yyyyMMddHHmmss
     * @return 格式化之后的格式 yyyy-MM-dd HH:mm:ss
     */
    public String formatTimeToShow(String time)
    {
        // Only a 14-character string is reformatted. Characters 0-3, 4-5, 6-7, 8-9, 10-11 and
        // 12-13 become year-month-day hour:minute:second. Any other length is returned unchanged.
        if (time.length() == 14)
        {
            return time.substring(0, 4) + "-" + time.substring(4, 6) + "-" + time.substring(6, 8) + " "
                    + time.substring(8, 10) + ":" + time.substring(10, 12) + ":" + time.substring(12, 14);
        }
        return time;
    }

    /**
     * 通过2个Date 获取其中间的天数
     */
    private String getBetweenDays(Date startTime, Date endTime)
    {
        long start = startTime.getTime();
        long end = endTime.getTime();
        // Counts whole 86,400,000 ms days and adds 1. For example, 36 hours apart gives
        // 129,600,000 / 86,400,000 = 1, plus 1 = 2. Math.abs means an expiry time already passed
        // also gives a positive count. The day length in ms fits in an int, so the constant does
        // not overflow.
        return String.valueOf((int) (Math.abs(end - start) / (1000 * 60 * 60 * 24)) + 1);
    }

    @Override
    public void onPayInfoFailure()
    {
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
        // The loading dialog is closed first so the failure toast is not hidden behind it.
        Toast.makeText(OnLineMusicInfoActivity.this, "生成订单失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPayInfoSuccess(PayInfo payInfo)
    {
        mPayInfo = payInfo;
        if (loadingDialog != null)
        {
            loadingDialog.dismiss();
        }
        // If the code URL is empty, nothing is shown after the loading dialog closes.
        String payUrl = payInfo.getT().getCode_url();
        if (!TextUtils.isEmpty(payUrl))
        {
            // Encodes the payment URL as a 150-pixel QR bitmap for the dialog.
            Bitmap qrCodeBitmap = QRCodeUtils.createQRCodeBitmap(payUrl, 150);
            payQrDialog = new PayQrDialog(this, qrCodeBitmap);
            payQrDialog.setOnPaySuccessListener(paySuccessListener);
            payQrDialog.setOnPayQrDismissListener(dismissListener);
            payQrDialog.show();
        }
    }

    //二维码弹窗dismiss的接口
    private PayQrDialog.OnPayQrDismissListener dismissListener = () ->
    {
        // Clears both listeners and the reference, so a closed dialog is neither dismissed again
        // nor kept alive by this activity.
        if (payQrDialog != null)
        {
            payQrDialog.setOnPaySuccessListener(null);
            payQrDialog.setOnPayQrDismissListener(null);
            payQrDialog = null;
        }
    };

    private PayQrDialog.OnPaySuccessListener paySuccessListener = () ->
    {
        // Needs mPayInfo, which only onPayInfoSuccess sets before the dialog exists, so the status
        // query uses that order's trade number.
        payInfo.getPayStatus(mPayInfo.getT().getOut_trade_no());
    };

    /**
     * 更新时间---充值成功调用
     */
    private void updateTime()
    {
        // Called only after a "SUCCES" payment status. It loads the new start and end times from
        // the Migu SDK.
        MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult> callback = new MiguMusicRequest.MiguMusicResultCallback<QueryForSDKResult>()
        {
            @Override
            public void onStart()
            {

            }

            @Override
            public void onSuccess(QueryForSDKResult result)
            {
                Log.d(TAG, "onSuccess: 咪咕音乐时间   开始时间 = " + result.getStartTime());
                Log.d(TAG, "onSuccess: 咪咕音乐时间   结束时间 = " + result.getEndTime());
                String endTime = result.getEndTime();
                String startTime = result.getStartTime();
                // Writes to the same keys init and updateUI read, so the new times also appear the
                // next time the activity opens.
                spUtil.put("migu_activation_time", startTime);
                spUtil.put("migu_end_time", endTime);
                updateUI();
            }

            // If the query fails, the stored times and labels stay as they were.
            @Override
            public void onFailed(String code, String msg)
            {

            }

            @Override
            public void onFinish()
            {

            }
        };
        MusicRequest.getInstance().queryForSDK("YOUR_MIGU_APP_CODE", callback);
    }

    /**
     * Repeats the time display from init with the newly stored values, including the
     * seconds-dropping parse and the unknown fallback.
     */
    private void updateUI()
    {
        String str_startTime = spUtil.getString("migu_activation_time", "");
        String str_endTime = spUtil.getString("migu_end_time", "");
        if (!TextUtils.isEmpty(str_startTime) && !TextUtils.isEmpty(str_endTime))
        {
            try
            {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dateEndTime = format.parse(formatTimeToShow(str_endTime));
                Date currentDate = new Date(System.currentTimeMillis());
                String day = getBetweenDays(currentDate, dateEndTime);
                tv_activation_time.setText("激活时间：" + formatTimeToShow(str_startTime));
                tv_end_time.setText("到期时间：" + formatTimeToShow(str_endTime));
                tv_data.setText("剩余天数：" + day + "天");
            } catch (Exception e)
            {
                e.printStackTrace();
            }

        } else
        {
            tv_activation_time.setText("激活时间：未知");
            tv_end_time.setText("到期时间：未知");
            tv_data.setText("剩余天数：未知");
        }
    }

    @Override
    public void onPayStatus(PayStatus payStatus)
    {

        // The toast text comes from payStatus.getT(), and it is shown for every status.
        Toast.makeText(OnLineMusicInfoActivity.this, payStatus.getT(), Toast.LENGTH_SHORT).show();
        if (payStatus.getResultMsg().equals("SUCCES"))
        {
            //充值成功后重新获取咪咕音乐的时间
            updateTime();
        }
        // Any result other than "NOTPAY" closes the QR dialog. "NOTPAY" keeps the code open so the
        // user can still pay and check again.
        if (!payStatus.getResultMsg().equals("NOTPAY"))
        {
            if (payQrDialog != null)
            {
                payQrDialog.dismiss();
            }
        }
    }

    @Override
    public void onPayGetFailure()
    {

        // Only a toast is shown. The QR dialog stays open, so the status check can be started
        // again from it.
        Toast.makeText(OnLineMusicInfoActivity.this, "查询付费信息失败", Toast.LENGTH_SHORT).show();
    }
}
