/*
 * Lets the user give one saved AddedApp row a new icon and name, or put back its stored original
 * ones, and writes the change through LitePal. Taps on the three preset images, or a picture
 * handed back through MainActivity, stage an icon in values. Confirm adds the typed name and
 * updates the row taken from list.get(position), while restore writes getOriginal and getNamed
 * instead. Either path recreates MainActivity so it shows the new data, then closes the dialog.
 * onCreate must run before any click, because it builds values and binds every view field that
 * onClick uses.
 */
package com.callavan.appmutiple.widget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callavan.appmutiple.R;
import com.callavan.appmutiple.db.AddedApp;
import com.callavan.appmutiple.utils.AppTool;
import com.callavan.appmutiple.view.activities.MainActivity;

import java.io.File;
import java.util.List;

import org.litepal.crud.DataSupport;

public class CamouflageDialog extends Dialog implements View.OnClickListener {

    private ImageView imageView1, imageView2, imageView3, imageView4;
    private TextView confirmText, restoreText;
    private Context mContext;
    private Uri mUri;
    private final static int GALLERY_REQUEST_CODE = 0;
    private MainActivity mainActivity;
    /**
     * Collects the pending update, with at most one icon and one name: each later put replaces the
     * earlier value under the same key. For example, tapping image_2 then image_3 leaves only
     * image_3's bytes under icon.
     */
    private ContentValues values;
    private EditText editText;
    private List<AddedApp> list;
    /**
     * position indexes list to find the row to update; itemId is stored but not read by the
     * dialog's own methods.
     */
    private int position, itemId;
    private String name;
    SharedPreferences sharedPreferences;

    public CamouflageDialog(Context context) {
        super(context);
        mContext = context;
    }

    public CamouflageDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * position must be a valid index into list, because confirm and restore both read
     * list.get(position). name pre-fills the name field.
     */
    public CamouflageDialog(Context context, int themeResId, List<AddedApp> mlist, int index, int id, String name) {
        super(context, themeResId);
        mContext = context;
        list = mlist;
        position = index;
        itemId = id;
        this.name = name;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_multiple);
        setCanceledOnTouchOutside(false);

        // Points at cropImage.jpeg in the app cache directory.
        mUri = Uri.fromFile(new File(mContext.getCacheDir(), "cropImage.jpeg"));
        // The dialog must be created with a MainActivity as its context, or this cast throws
        // ClassCastException.
        mainActivity = (MainActivity) mContext;
        values = new ContentValues();
        initView();
    }

    private void initView() {

        imageView1 = (ImageView) findViewById(R.id.image_1);
        imageView2 = (ImageView) findViewById(R.id.image_2);
        imageView3 = (ImageView) findViewById(R.id.image_3);
        imageView4 = (ImageView) findViewById(R.id.image_4);
        editText = (EditText) findViewById(R.id.edit_text);
        restoreText = (TextView) findViewById(R.id.resTore);
        confirmText = (TextView) findViewById(R.id.confirm);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        restoreText.setOnClickListener(this);

        // A gallery pick is started on the activity, so the activity receives the result; the
        // dialog only sees the picture through this listener. A null bitmap leaves both the
        // preview and the staged icon unchanged.
        mainActivity.setOnPictureSelectedListener(new MainActivity.OnPictureSelectedListener() {
            @Override
            public void onPictureSelected(Uri fileUri, Bitmap bitmap) {
                if (bitmap != null) {
                    imageView4.setImageBitmap(bitmap);
                    values.put("icon", AppTool.bitmapToByte(bitmap));
                }

            }
        });

        editText.setText(name);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Each preset tap clears the highlight on the other two presets and stages the tapped
            // image's drawable as the icon; image_4's background is never touched.
            case R.id.image_1:
                imageView2.setBackgroundResource(0);
                imageView3.setBackgroundResource(0);
                imageView1.setBackgroundResource(R.drawable.bg_selector);
                values.put("icon", AppTool.drawable2Byte(imageView1.getDrawable()));
                break;
            case R.id.image_2:
                imageView1.setBackgroundResource(0);
                imageView3.setBackgroundResource(0);
                imageView2.setBackgroundResource(R.drawable.bg_selector);
                values.put("icon", AppTool.drawable2Byte(imageView2.getDrawable()));
                break;
            case R.id.image_3:
                imageView1.setBackgroundResource(0);
                imageView2.setBackgroundResource(0);
                imageView3.setBackgroundResource(R.drawable.bg_selector);
                values.put("icon", AppTool.drawable2Byte(imageView3.getDrawable()));
                break;
            case R.id.image_4:
                // Opens the image picker with request code 0; nothing is staged until a bitmap
                // comes back through the listener.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                pickIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                mainActivity.startActivityForResult(pickIntent, GALLERY_REQUEST_CODE);
                break;

            case R.id.resTore:
                restore();
                dismiss();
                break;
            case R.id.confirm:
                // isEmpty is true only for null or zero length, so a name of spaces is accepted.
                // An empty field shows a toast and keeps the dialog open.
                if (!TextUtils.isEmpty(editText.getText())) {

                    values.put("name", editText.getText().toString());
                    // If no icon was chosen, values holds only the name, so only the name column
                    // changes.
                    DataSupport.update(AddedApp.class, values, list.get(position).getId());
                    // onClick runs on the UI thread, so runOnUiThread runs recreate at once and
                    // the activity rebuilds from the updated data.
                    mainActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.recreate();
                        }
                    });

                    dismiss();
                } else {
                    Toast.makeText(mContext, "请输入正确的名称", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Uses its own ContentValues, so any icon staged in values is ignored.
     */
    private void restore() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("icon", list.get(position).getOriginal());
        contentValues.put("name", list.get(position).getNamed());
        DataSupport.update(AddedApp.class, contentValues, list.get(position).getId());

        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mainActivity.recreate();
            }
        });
        dismiss();
    }

}
