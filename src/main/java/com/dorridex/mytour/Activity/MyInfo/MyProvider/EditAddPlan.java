/*
 * Creates or edits a plan with a title, content and commission. onCreate reads an optional
 * serializable "MyPlan" extra before initViews runs. When the extra is present, initViews fills
 * the fields and sets editMode; otherwise it creates an empty MyPlan, so plan is non-null from
 * then on. savePlan picks providerModifyPlanUrl with the plan id in edit mode, or
 * providerAddPlanUrl otherwise. It then copies the inputs into plan and posts them to
 * PlanSaveCallback only when title and content are non-empty.
 */
package com.dorridex.mytour.Activity.MyInfo.MyProvider;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorridex.mytour.Activity.BaseActivity;
import com.dorridex.mytour.Bean.Life.LifeDetailBean;
import com.dorridex.mytour.Bean.Trip.MyPlan;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.TitleBarHelper;
import com.dorridex.mytour.config.ApiUrls;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.PostRequest;

public class EditAddPlan extends BaseActivity {
    MyPlan plan;
    EditText planTitle;
    EditText planContent;
    EditText planCommission;
    /**
     * Set in initViews only when a plan was passed in; it decides which URL savePlan uses and
     * whether planid is sent.
     */
    private boolean editMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_edit_plan);
        // Must run before initViews, which branches on whether plan is null.
        plan = (MyPlan) getIntent().getSerializableExtra("MyPlan");
        initViews();
    }

    private void initViews() {
        LinearLayout rootLayout = (LinearLayout) findViewById(R.id.root_layout);
        LinearLayout titleLayout = (LinearLayout) findViewById(R.id.title_bar);
        TitleBarHelper.initTitleBar(this, titleLayout);

        LinearLayout back = (LinearLayout) findViewById(R.id.title_back);
        back.setOnClickListener(new PlanCancelClickListener(this));

        TextView planName = (TextView) findViewById(R.id.title_text);
        planTitle = (EditText) findViewById(R.id.plan_title);

        planContent = (EditText) findViewById(R.id.plan_content);

        planCommission = (EditText) findViewById(R.id.commission);

        Button save = (Button) findViewById(R.id.plan_save);
        save.setOnClickListener(new PlanSaveClickListener(this));

        if (plan != null) {
            editMode = true;
            planName.setText("编辑方案");
            planContent.setText(plan.getContent());
            planTitle.setText(plan.getTitle());
            // Concatenating with "" turns the commission into text whatever type the getter
            // returns.
            planCommission.setText(plan.getCommission() + "");
        } else {
            // The empty plan lets savePlan call its setters without a null check.
            plan = new MyPlan();
            planName.setText("添加方案");
        }
    }

    final void savePlan() {
        // The request is built before validation, so a rejected save leaves a request that is
        // never executed.
        PostRequest postRequest = null;
        if (editMode) {
            postRequest = OkHttpUtils.post(ApiUrls.providerModifyPlanUrl)//
                    .tag(getApplicationContext());
            // Only edit requests carry planid.
            postRequest.params("planid", plan.getPlanid());
        } else {
            postRequest = OkHttpUtils.post(ApiUrls.providerAddPlanUrl)//
                    .tag(getApplicationContext());
        }

        // take the entered values before validating them
        plan.setContent(planContent.getText().toString());
        plan.setCommission(planCommission.getText().toString());
        plan.setTitle(planTitle.getText().toString());
        // Two checks run in turn: first for null values, then for an empty title or content;
        // either failure shows the same toast and sends nothing. Example: title "A", content "",
        // commission "5" passes the first check, fails the second and shows the toast. An empty
        // commission passes both, since only its null case is tested.
        if (plan.getTitle() == null || plan.getCommission() == null || plan.getContent() == null) {
            Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            if ("".equals(plan.getTitle()) || plan.getCommission() == null || "".equals(plan.getContent())) {
                Toast.makeText(this, "内容不能为空", Toast.LENGTH_SHORT).show();
            } else {
                postRequest.params("title", plan.getTitle());
                postRequest.params("content", plan.getContent());
                postRequest.params("commission", plan.getCommission() + "");
                postRequest.execute(new PlanSaveCallback(this, this, LifeDetailBean.class));
            }
        }
    }


}
