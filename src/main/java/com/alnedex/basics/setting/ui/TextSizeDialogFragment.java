/*
 * A no-title dialog that lets the user pick one of four font sizes. On creation it preselects the
 * button that matches the stored size, then attaches TextSizeCheckedListener, which passes the new
 * choice to the SettingPresenter set through setTextSizeListener and closes the dialog. The cancel
 * text closes it with no change. Each time it is shown, the window is resized to a fixed width and
 * a height that depends on the device height.
 */
package com.alnedex.basics.setting.ui;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alnedex.basics.R;
import com.alnedex.se.tools.DeviceConfig;
import com.alnedex.basics.setting.config.FontSizeSetting;
import com.alnedex.basics.setting.model2.SettingPresenter;
import com.alnedex.se.tools.DensityUtil;

/**
 * 字号选择弹窗
 */
public class TextSizeDialogFragment extends DialogFragment {
    private RadioGroup sizeGroup;
    private RadioButton smallButton;
    private RadioButton midButton;
    private RadioButton bigButton;
    private RadioButton biggestButton;
    private TextView cancelView;

    /**
     * Set through setTextSizeListener; while it is null, picking a size only closes the dialog.
     */
    SettingPresenter listener;

    public void setTextSizeListener(SettingPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The style is set before super.onCreate so that the dialog built afterwards uses the
        // no-title textsizeDialog style.
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.textsizeDialog);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yc_dialog_textsize_choose, null);
        sizeGroup = (RadioGroup) view.findViewById(R.id.dialog_setting_textsize_rg);
        smallButton = (RadioButton) view.findViewById(R.id.dialog_setting_textsize_rb_small);
        midButton = (RadioButton) view.findViewById(R.id.dialog_setting_textsize_rb_mid);
        bigButton = (RadioButton) view.findViewById(R.id.dialog_setting_textsize_rb_big);
        biggestButton = (RadioButton) view.findViewById(R.id.dialog_setting_textsize_rb_bigest);

        // A stored value of 15, 16 or 17 selects small, medium or large; any other value selects
        // the largest button.
        int fontSizeValue = FontSizeSetting.getInstance(getActivity().getApplicationContext()).getFontSizeValue(getActivity().getApplicationContext());
        if(fontSizeValue == 15){
            smallButton.setChecked(true);
        }else if(fontSizeValue == 16){
            midButton.setChecked(true);
        }else if(fontSizeValue == 17){
            bigButton.setChecked(true);
        }else{
            biggestButton.setChecked(true);
        }

        cancelView = (TextView) view.findViewById(R.id.dialog_setting_textsize_cancel_tv);

        // The listener is attached only after the initial selection; otherwise presetting the
        // checked button would count as a user choice, call the presenter and close the dialog at
        // once.
        sizeGroup.setOnCheckedChangeListener(new TextSizeCheckedListener(this));

        cancelView.setOnClickListener(new DismissClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // When the device height is below 1000 the window is 312 by 345 dp, otherwise 312 by 325
        // dp.
        int height = 345;

        if(DeviceConfig.getDeviceHeight() < 1000){
            height = 345;
        }else{
            height = 325;
        }

        dialogWindow.setLayout(
                DensityUtil.dip2px(getActivity(), 312),
                DensityUtil.dip2px(getActivity(), height));
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }
}
