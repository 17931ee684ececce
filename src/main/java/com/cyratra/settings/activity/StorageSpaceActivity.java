/*
 * Shows how much of the external storage volume is used. It reads block counts through StatFs,
 * formats them into size strings, parses the numbers back out of those strings, and gives the
 * total and used values to the PieChartView. Used is total minus available, rounded to two
 * decimals for the label. Everything happens once in onCreate.
 */
package com.cyratra.settings.activity;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.view.PieChartView;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

public class StorageSpaceActivity extends SettingsBaseActivity {

    private PieChartView storageView;

    /**
     * Both values are parsed from size strings written in gigabytes with a plain decimal point.
     */
    private float StorageTotalSize;
    private float StorageUsserSize;


    private TextView tv_user_storage_space_size;//已使用
    private TextView tv_storage_space_size;//可用空间

    private String mstorageTotalSize;
    private String availableSpace;//表示剩余储存空间
    private float availableSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_storage_space);

        init();
    }


    private void init() {
        storageView = (PieChartView) findViewById(R.id.storage_view);
        tv_storage_space_size = (TextView) findViewById(R.id.tv_storage_space_size);
        //已使用存储空间
        tv_user_storage_space_size = (TextView) findViewById(R.id.tv_user_storage_space_size);

        mstorageTotalSize = getSDTotalSize();
        availableSpace = getSDAvailableSize();

        // The size strings are expected as number, space, unit: "29.12 GB" splits into ["29.12",
        // "GB"] and gives 29.12. Without a space, "GB" is stripped and the rest is parsed, so
        // "29.12GB" also gives 29.12. Float.parseFloat throws NumberFormatException if what
        // remains is not a plain number.
        String[] storageSize = mstorageTotalSize.split(" ");
        if (storageSize.length >= 2) {
            if (storageSize != null && storageSize[0] != null) {
                StorageTotalSize = Float.parseFloat(storageSize[0]);
            }
        } else {
            storageSize[0] = mstorageTotalSize.replace("GB", "");
            StorageTotalSize = Float.parseFloat(storageSize[0]);

        }
        String[] spaceSize = availableSpace.split(" ");
        if (spaceSize.length >= 2) {
            if (spaceSize != null && spaceSize[0] != null) {
                availableSize = Float.parseFloat(spaceSize[0]);
            }
        } else {
            spaceSize[0] = availableSpace.replace("GB", "");
            availableSize = Float.parseFloat(spaceSize[0]);
        }
        // Example: a total of 29.12 and 10.37 available give 18.75. Float subtraction can leave a
        // value such as 18.749998, which the rounding below still shows as 18.75.
        StorageUsserSize = StorageTotalSize - availableSize;

        //取小数点后两位数字，四舍五入
        BigDecimal bigDecimal=new BigDecimal(StorageUsserSize);
        BigDecimal  big3=bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP);

        // The chart gets the unrounded used value; only the label shows the rounded one.
        storageView.setStorageSpace(StorageTotalSize, StorageUsserSize);
        tv_user_storage_space_size.setText(big3+" GB");
        tv_user_storage_space_size.setText(big3 + " GB");
        // The available size is shown exactly as parsed, without rounding.
        tv_storage_space_size.setText(availableSize + " GB");
    }

    /**
     * 获取SD卡总容量
     */
    private String getSDTotalSize() {
        File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        // Both counts are stored in long variables, so the product is computed as a long number of
        // bytes.
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();

        // The size is always written in gigabytes with a plain decimal point, and the parsing in
        // init depends on that format.
        return formatGigabytes(blockSize * totalBlocks);
    }

    /*
     * 获取SD卡剩余空间
     */
    private String getSDAvailableSize() {
        File path = Environment.getExternalStorageDirectory(); //取得sdcard文件路径
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        return formatGigabytes(blockSize * availableBlocks);
    }

    private static String formatGigabytes(long bytes) {
        return String.format(Locale.US, "%.2f GB", bytes / (1024f * 1024f * 1024f));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
