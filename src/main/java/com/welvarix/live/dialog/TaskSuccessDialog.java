/*
 * Result dialog that shows a title and a coin message read from its arguments, and closes on its
 * confirm view. SignDialog opens it with the award from a successful check-in.
 */
package com.welvarix.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvarix.live.R;
import com.welvarix.live.base.BaseDialog;

public class TaskSuccessDialog extends BaseDialog {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    String title;
    int coin = 0;

    /**
     * Title and coin travel in the arguments bundle, so the dialog has to be created here for
     * initViewAndData to find them.
     */
    public static TaskSuccessDialog newInstance(String title,int coin) {
        
        Bundle args = new Bundle();
        args.putString("title",title);
        args.putInt("coin",coin);
        TaskSuccessDialog fragment = new TaskSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_task_success;
    }

    @Override
    public int getTheme() {
        return R.style.dialog_base;
    }

    @Override
    public void initViewAndData() {
        setGravity(Gravity.CENTER);
        setCancelable(false);
        title = getArguments().getString("title");
        coin = getArguments().getInt("coin");
        tvTitle.setText(title);
        // Positive amounts use the gained wording. Zero and negatives use the spent wording with
        // the absolute value, so -200 shows 200 and 0 shows 0.
        if(coin>0){
            tvMessage.setText("获得"+coin+"金币");
        }else{
            tvMessage.setText("消耗了"+Math.abs(coin)+"金币");
        }
    }

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }
}
