/*
 * Renders each answer row of a consultation question and handles the row's adopt, like, reply and
 * show-replies actions. Binding reads row state from two places: the adapter's own dto, and static
 * getters on Consul_DetailActivity that expose the shared answer list, the question header and the
 * main adapter. Each click handler either sends a request through LoadDialog or flips a per-row
 * flag in that shared list. It then calls notifyItemChanged or notifyDataSetChanged, so the row is
 * rebound from the updated flags. Flags therefore have to be written before the notify call.
 */
package com.velnezo.redhatlaw.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnezo.redhatlaw.R;
import com.velnezo.redhatlaw.activity.Consul_DetailActivity;
import com.velnezo.redhatlaw.activity.LoginActivity;
import com.velnezo.redhatlaw.dto.Base_Request_result_Header;
import com.velnezo.redhatlaw.dto.Consul_Detail_Total_List_Dto;
import com.velnezo.redhatlaw.dto.Consul_item_list_Dto;
import com.velnezo.redhatlaw.dto.Public;
import com.velnezo.redhatlaw.utils.BaseToll;
import com.velnezo.redhatlaw.utils.SyLinearLayoutManager;
import com.belvovel.redhatlaw.weight.CircleImageView;
import com.belvovel.redhatlaw.weight.LoadDialog;
import com.lidroid.xutils.BitmapUtils;

import io.simi.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Row views are derived entirely from flags on the shared answer rows, such as is_show_list,
 * is_show_write_layout, hasbAprised and isAdopt. Any change of view state has to go through those
 * flags plus a notify call; setting a visibility directly lasts only until the next rebind.
 */
public class Consul_Detail_List_Adapter extends RecyclerView.Adapter<Consul_Detail_List_Adapter.StroreViw> {
    Consul_DetailActivity mactivity;
    /**
     * Source of the row count and of the name, specialty, content, like count and avatar shown in
     * each row; GetCurDot hands it back to callers.
     */
    Consul_Detail_Total_List_Dto mdto;
    /**
     * Loads avatar images into the circular image view from the URL string of each row.
     */
    BitmapUtils mbutiutils;
    int mnum;
    int mheight;

    /**
     * The activity must be a Consul_DetailActivity, because the cast throws ClassCastException
     * otherwise. The view holders, which are inner instances, use mactivity to build their nested
     * layout managers, so it has to be set before the first holder is created.
     */
    public Consul_Detail_List_Adapter(int height,Consul_Detail_Total_List_Dto dto, Activity activity, int num, BitmapUtils butiutils) {
        this.mdto = dto;
        this.mnum = num;
        this.mactivity = (Consul_DetailActivity) activity;
        this.mheight = height;
        this.mbutiutils = butiutils;
    }

    @Override
    public StroreViw onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated without a parent, so the item's root gets no layout params from a ViewGroup at
        // this point.
        View contentview = View.inflate(viewGroup.getContext(), R.layout.item_consul_detail, null);
        StroreViw holder = new StroreViw(contentview);
        return holder;
    }

    @Override
    public int getItemCount() {

        // Rows are counted from mdto, while binding also indexes the activity's GetDto list by the
        // same position, so that list must have at least as many rows as mdto.
        return mdto.getData().size();
    }

    /**
     * Binding runs in three stages. First it fills the fixed text and avatar. Then, only for a
     * logged-in user, it sets adopt and like state. Last, it chooses between the reply-list mode
     * and the write-reply mode, depending on whether the row already has an answer. Every listener
     * captures the bind-time position, and each state change rebinds the row, so listeners are
     * refreshed along with the position.
     */
    @Override
    public void onBindViewHolder(final StroreViw viewHolder, final int postion) {
        viewHolder.getAdapterPosition();
        //绑定数据
        viewHolder.text_name.setText(mdto.getData().get(postion).getFirstName() + "律师");
        viewHolder.text_type.setText(mdto.getData().get(postion).getGoodAt());
        viewHolder.text_content.setText(mdto.getData().get(postion).getContent());
        viewHolder.text_num.setText(mdto.getData().get(postion).getAppraiseTimes());
        mbutiutils.display(viewHolder.roundedImageView, mdto.getData().get(postion).getHeadUrl() + "");
        // Holders are reused across rows and rebound after every notifyItemChanged, so any typed
        // reply is cleared on each bind and does not carry over into another row.
        viewHolder.edit_write.setText("");


        // When nobody is logged in, this whole block is skipped. layout_btn, btn_select,
        // imageView_select and the like icon then keep whatever state the layout or a recycled
        // holder left them in.
        if (Public.dto_person.getData().getIsLogin()) {
            //当前为登录状态的时候
            //判断是否显示采纳按钮
            if (Consul_DetailActivity.GetAdapter_advisory().getUserId().equals(Public.dto_person.getData().getId())) {
                //如果是当前的用户
                viewHolder.layout_btn.setVisibility(View.VISIBLE);
            } else {
                //非当前用户
                viewHolder.layout_btn.setVisibility(View.GONE);
            }
            //判断单条是否显示采纳按钮
            if (Consul_DetailActivity.GetAdapter_advisory().getHasbAdopted().equals("0")) {
                //当前问题未采纳
                if (Consul_DetailActivity.GetAdapter_advisory().getUserId().equals(Public.dto_person.getData().getId())) {
                    // The adopt button appears only when the question is still unadopted ("0") and
                    // the logged-in user is the one who asked it. In every other case it is made
                    // INVISIBLE, which keeps its space in the row.
                    viewHolder.btn_select.setVisibility(View.VISIBLE);
                    //判断当前用户是否与提问的用户一致
                    if (!Public.dto_person.getData().getId().equals(Consul_DetailActivity.GetAdapter_advisory().getUserId())) {
                        viewHolder.btn_select.setClickable(false);
                    } else {
                        viewHolder.btn_select.setClickable(true);
                    }
                    // On success, DoAdopt marks the whole question as adopted. After the rebind,
                    // this button is hidden in every row.
                    viewHolder.btn_select.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //请求接口并且进行相应的操作
                            DoAdopt(viewHolder, postion);
                        }
                    });
                } else {
                    viewHolder.btn_select.setVisibility(View.INVISIBLE);
                }
            } else {
                //当前问题已经采纳
                viewHolder.btn_select.setVisibility(View.INVISIBLE);
            }

            // 判断当前回答是否已经被采纳
            if (mdto.getData().get(postion).getIsAdopt().equals("1")) {
                //如果当前问题已经被采纳则显示采纳标识
                viewHolder.imageView_select.setVisibility(View.VISIBLE);
            } else {
                // imageView_select is the adopted badge; it shows only on the row whose isAdopt is
                // "1", and DoAdopt makes sure that at most one row holds that value.
                viewHolder.imageView_select.setVisibility(View.INVISIBLE);
            }

            //消息点赞部分显示
            if (Consul_DetailActivity.GetDto().getData().get(postion).getHasbAprised()) {
                //当前为已经被点赞过了的按钮
                Drawable nav_up = mactivity.getResources().getDrawable(R.drawable.icon_heart_select);
                // setCompoundDrawables draws using the drawable's current bounds, so the bounds
                // have to be set to its size first, or the icon will not show.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                viewHolder.text_num.setCompoundDrawables(nav_up, null, null, null);
                // An already-liked row gets the filled heart, and a click only shows a toast; no
                // request is sent.
                viewHolder.text_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mactivity.ShowToast("您已经赞过了哦");
                    }
                });
            } else {
                //当前为可点赞状态的按钮
                Drawable nav_up = mactivity.getResources().getDrawable(R.drawable.icon_heart);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                viewHolder.text_num.setCompoundDrawables(nav_up, null, null, null);
                viewHolder.text_num.setClickable(true);
                // A row that has not been liked gets the outline heart, and a click sends the like
                // request. When that succeeds, the count and flag are updated and the row is
                // rebound with the filled heart.
                viewHolder.text_num.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DoZambia(viewHolder, postion);
                    }
                });
            }

        }
        //采纳结束


        //回复消息的后续写消息操作

        viewHolder.send_btn.setOnClickListener(new View.OnClickListener() {
            // Sending only works when the logged-in user's id matches the asker's id. Text that is
            // empty after trimming triggers a toast instead of a request.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                //如果当前登录用户是咨询用户才能进行回复操作
                if (Public.dto_person.getData().getId().equals(Consul_DetailActivity.GetAdapter_advisory().getUserId())) {
                    //判断当前是否有消息
                    if(viewHolder.edit_write.getText().toString().trim().isEmpty()){
                        mactivity.ShowToast("至少输入一个字符");
                    }else{
                        // The text is sent as typed, untrimmed; only the emptiness check uses the
                        // trimmed value.
                        QuesToLawer(viewHolder, postion, viewHolder.edit_write.getText() + "");
                    }

                }
            }
        });

        //写消息结束

        //底部消息操作
        //回复显示处理
        if (Consul_DetailActivity.GetDto().getData().get(postion).getHaveAnswer()) {
            // A row that has an answer never shows the write box here. Its toggle switches between
            // "view replies" (collapsed) and "hide replies" (expanded), driven by is_show_list.
            viewHolder.write_message.setVisibility(View.GONE);
            //当前有律师回复此条消息
            viewHolder.text_show.setText("查看回复");
            Drawable nav_up = mactivity.getResources().getDrawable(R.drawable.icon_conner_down);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            viewHolder.text_show.setCompoundDrawables(null, null, nav_up, null);
            //判断是展开还是收起状态
            if (!Consul_DetailActivity.GetDto().getData().get(postion).getIs_show_list()) {
                Log.i("======", "当前页面是隐藏的的");
                // When collapsed, the nested list is hidden, and the replies are only loaded once
                // the toggle is pressed.
                viewHolder.layout_list.setVisibility(View.GONE);
                //收起状态
                viewHolder.text_show.setText("查看回复");
                Drawable hiddenListIcon = mactivity.getResources().getDrawable(R.drawable.icon_conner_down);
                hiddenListIcon.setBounds(0, 0, hiddenListIcon.getMinimumWidth(), hiddenListIcon.getMinimumHeight());
                viewHolder.text_show.setCompoundDrawables(null, null, hiddenListIcon, null);

                // No flag is set here. GetItem_List sets is_show_list to true and rebinds the row
                // only after the replies arrive, so a failed request leaves the row collapsed.
                viewHolder.layout_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //获取消息列表数组
                        GetItem_List(viewHolder, postion);
                        Log.i("======", "页面获取参数操作");
                    }
                });

            } else {
                Log.i("======", "当前页面是显示的");
                viewHolder.layout_list.setVisibility(View.VISIBLE);
                //当前显示列表以及展开后的布局转真
                ShowList(viewHolder, postion);
                viewHolder.text_show.setText("收起回复");
                Drawable shownListIcon = mactivity.getResources().getDrawable(R.drawable.icon_conner_up);
                shownListIcon.setBounds(0, 0,shownListIcon.getMinimumWidth(), shownListIcon.getMinimumHeight());
                viewHolder.text_show.setCompoundDrawables(null, null, shownListIcon, null);
                viewHolder.layout_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("=================","当前是收起列表的时候点击");
                        // Collapsing only clears the flag and rebinds; the loaded replies stay on
                        // the row, but the toggle reloads them the next time it is pressed.
                        Consul_DetailActivity.GetDto().getData().get(postion).setIs_show_list(false);
                        Consul_DetailActivity.GetAdapter().notifyItemChanged(postion);
                    }
                });
            }

        } else {
            //未有律师回复问题
            //写消息模块功能部分
            //判断当前布局的显示状态
            if (Consul_DetailActivity.GetDto().getData().get(postion).getIs_show_write_layout()) {
                //是开启状态
                viewHolder.text_show.setText("收起");
                // A row with no answer uses the toggle to open or close the write-reply box.
                // is_show_write_layout decides which state is shown, and the nested list stays
                // hidden.
                viewHolder.write_message.setVisibility(View.VISIBLE);
            } else {
                //是收起的状态
                viewHolder.write_message.setVisibility(View.GONE);
                viewHolder.text_show.setText("回复");
            }

            viewHolder.layout_list.setVisibility(View.GONE);

            Drawable nav_up = mactivity.getResources().getDrawable(R.drawable.icon_consul_detail_reback_icon);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            viewHolder.text_show.setCompoundDrawables(nav_up, null, null, null);
            //回复点击事件
            //点击弹出写消息布局
            viewHolder.layout_btn.setOnClickListener(new View.OnClickListener() {
                // When opening, a logged-out user is sent to LoginActivity instead and the flag is
                // left unchanged. Closing is allowed whether or not anyone is logged in.
                @Override
                public void onClick(View v) {
                    //回复操作
                    if (!Consul_DetailActivity.GetDto().getData().get(postion).getIs_show_write_layout()) {
                        //如果当前是收起的显示为开启
                        if (Public.dto_person.getData().getIsLogin()) {
                            viewHolder.write_message.setVisibility(View.VISIBLE);
                            Consul_DetailActivity.GetDto().getData().get(postion).setIs_show_write_layout(true);
                        } else {
                            Bundle bundle_login = new Bundle();
                            // The "bol" flag is set to true in the bundle passed to LoginActivity.
                            bundle_login.putBoolean("bol", true);
                            mactivity.ToIntent(LoginActivity.class, bundle_login, false);
                        }
                    } else {
                        //如果当前为开启则显示为收起
                        viewHolder.write_message.setVisibility(View.GONE);
                        Consul_DetailActivity.GetDto().getData().get(postion).setIs_show_write_layout(false);
                    }
                    // The rebind runs on every press, including the login branch where nothing
                    // changed, and it also clears the edit box.
                    Consul_DetailActivity.GetAdapter().notifyItemChanged(postion);
                }
            });
        }
    }

    /**
     * Returns the same dto object the adapter was built with, not a copy.
     */
    public Consul_Detail_Total_List_Dto GetCurDot() {
        return mdto;
    }


    /**
     * An inner class rather than a static one, so the constructor can reach the adapter's
     * mactivity for the nested list's layout manager.
     */
    public class StroreViw extends RecyclerView.ViewHolder {
        private TextView text_name, text_type, text_content, text_num;
        private CircleImageView roundedImageView;
        private TextView text_show;
        private RecyclerView recyview_show;
        private RelativeLayout layout_btn;
        private ImageView imageView_select;
        private TextView btn_select;
        private RelativeLayout write_message;
        private EditText edit_write;
        RelativeLayout layout_list;
        private TextView send_btn;

        public StroreViw(View itemView) {
            super(itemView);
            text_name = (TextView) itemView.findViewById(R.id.text_name);
            text_type = (TextView) itemView.findViewById(R.id.text_type);
            text_content = (TextView) itemView.findViewById(R.id.text_content);
            text_num = (TextView) itemView.findViewById(R.id.text_num);
            roundedImageView = (CircleImageView) itemView.findViewById(R.id.roundedImageView1);
            text_show = (TextView) itemView.findViewById(R.id.text_show);
            recyview_show = (RecyclerView) itemView.findViewById(R.id.recyview_show);
            // Each holder gets its own SyLinearLayoutManager, created once, because a layout
            // manager can belong to only one RecyclerView.
            recyview_show.setLayoutManager(new SyLinearLayoutManager(mactivity));
            layout_btn = (RelativeLayout) itemView.findViewById(R.id.layout_btn);
            imageView_select = (ImageView) itemView.findViewById(R.id.imageView_select);
            btn_select = (TextView) itemView.findViewById(R.id.btn_select);
            layout_list = (RelativeLayout) itemView.findViewById(R.id.layout_list);
            //写消息模块
            write_message = (RelativeLayout) itemView.findViewById(R.id.write_message);
            edit_write = (EditText) itemView.findViewById(R.id.edit_write);
            send_btn = (TextView) itemView.findViewById(R.id.send_btn);
        }
    }

    /**
     * Holds the reply adapter of the row bound most recently through ShowList. GetAdapter and
     * MyLayoutManager read this single field, so it does not track any one row.
     */
    Consul_Item_list_Adapter adapter;

    /**
     * Builds a new Consul_Item_list_Adapter on every bind of an expanded row and replaces the
     * shared adapter field with it. When the row's reply dto is missing or empty, the nested list
     * is hidden instead.
     */
    private void ShowList(StroreViw viewHolder, int num) {
        try {
            // When the row has no reply dto yet, this call throws. The catch below hides the list,
            // so the case is handled the same way as an empty list.
            if (Consul_DetailActivity.GetDto().getData().get(num).getDto().getData().size() <= 0) {
                //如果当前集合小于0
                viewHolder.recyview_show.setVisibility(View.GONE);
                Log.i("=====", "当前未通过判断");

            } else {
                // a recycled holder may have hidden it for a row with no answers
                viewHolder.recyview_show.setVisibility(View.VISIBLE);
                // The toggle layout is passed to the nested adapter, and the row index is passed
                // as well, which tells it which outer row it belongs to.
                adapter = new Consul_Item_list_Adapter(num, Consul_DetailActivity.GetDto().getData().get(num).getDto(), mactivity, viewHolder.layout_btn);
                viewHolder.recyview_show.setAdapter(adapter);
                Log.i("=====", "当前执行列表布局");
            }

        } catch (Exception e) {
            // A failure of any kind while building the list leaves the nested list hidden, not
            // showing stale content from a recycled holder.
            Log.i("=====", "当前执行列表布局报错");
            viewHolder.recyview_show.setVisibility(View.GONE);
        }
    }

    //获取答案列表
    public Consul_Item_list_Adapter GetAdapter() {
        // Returns whichever reply adapter ShowList created last, or null if no expanded row has
        // been bound yet.
        return adapter;
    }

    /**
     * The last reply list parsed by GetItem_List; it is overwritten on every successful call.
     */
    Consul_item_list_Dto dto_result;

    /**
     * Requests the reply group for one answer, sent as user-type account parameters. On a success
     * code it resets the line flags, stores the list on the row, marks the row as expanded and
     * rebinds it.
     */
    private void GetItem_List(final StroreViw viewHolder, final int num) {
        List<BasicNameValuePair> repo = new ArrayList<BasicNameValuePair>();
        repo.add(new BasicNameValuePair("questionId", Consul_DetailActivity.GetDto().getData().get(num).getQuestionId()));
        repo.add(new BasicNameValuePair("mainId", Consul_DetailActivity.GetDto().getData().get(num).getMainId()));
        repo.add(new BasicNameValuePair("accountType", "user"));
        repo.add(new BasicNameValuePair("accountId", Consul_DetailActivity.GetDto().getData().get(num).getAccountId()));
        LoadDialog dialog = new LoadDialog(mactivity, false, "user/answerGroupDetail.json");
        dialog.execute(new LoadDialog.CallBack() {

            @Override
            public void getResult(String result) {
                try {
                    if (result != null) {
                        JSONObject json = new JSONObject(result);
                        Log.i("=============","当前获取回答列表有结果了");
                        dto_result = Consul_DetailActivity.GetGson().fromJson(json.toString(), Consul_item_list_Dto.class);
                        // When the code does not pass CheckJson, the method returns without a
                        // toast or any state change, so the row stays as it was.
                        if (BaseToll.CheckJson(dto_result.getCode())) {
                            //如果当前参数不为null则把当前的集合替换后进行返回
                            //处理最后一条的线以及隐藏上面的线
                            for (int z = 0; z < dto_result.getData().size(); z++) {
                                // Every top and bottom line flag is cleared first, and then only
                                // the last reply gets its top flag set. For 3 replies, indices 0
                                // and 1 end up with both flags false, and index 2 ends up with top
                                // true.
                                dto_result.getData().get(z).setIs_show_bottom(false);
                                dto_result.getData().get(z).setIs_show_top(false);
                            }
                            // An empty reply list throws an IndexOutOfBoundsException here. The
                            // catch below then swallows it before the row is updated, so the row
                            // does not expand.
                            dto_result.getData().get(dto_result.getData().size() - 1).setIs_show_top(true);
                            Consul_DetailActivity.GetDto().getData().get(num).setDto(dto_result);
                            Consul_DetailActivity.GetDto().getData().get(num).setIs_show_list(true);
                            // This is the step that moves the row into its expanded state, because
                            // the next bind sees is_show_list set to true and calls ShowList.
                            Consul_DetailActivity.GetAdapter().notifyItemChanged(num);
                        } else {
                            return;
                        }
                    }
                } catch (Exception e) {
                    // JSON errors, empty lists and failures inside the rebind all end here with
                    // only a stack trace; the user sees no message.
                    e.printStackTrace();
                }
            }
        }, repo, null, null);
    }

    /**
     * Sizes the list to a whole number of rows of the shared adapter's item height, not to
     * measured children. Its fallbacks use the default LinearLayoutManager measurement.
     */
    public class MyLayoutManager extends LinearLayoutManager {

        public MyLayoutManager(Context context) {
            super(context);
        }

        @Override
        public void onMeasure(android.support.v7.widget.RecyclerView.Recycler recycler,
                android.support.v7.widget.RecyclerView.State state, int widthSpec, int heightSpec) {
            try {
                if (adapter != null && adapter.getItemHeight() > 0) {
                    int width = View.MeasureSpec.getSize(widthSpec);
                    int maxHeight;
                    maxHeight = adapter.getItemHeight();

                    // The count is rounded up. With 5 items and 2 attached children, 5 / 2 gives 2
                    // and the remainder 1 raises it to 3, so the height is 3 times the item
                    // height.
                    int height = (adapter.getItemCount() / getChildCount());
                    if (adapter.getItemCount() % getChildCount() > 0) {
                        height++;
                    }
                    int totalHeight = height * maxHeight;
                    setMeasuredDimension(width, totalHeight);

                } else {
                    super.onMeasure(recycler, state, widthSpec, heightSpec);
                }
            } catch (Exception e) {
                // With no children attached, getChildCount is 0 and the division throws
                // ArithmeticException; this catch then falls back to default measurement.
                super.onMeasure(recycler, state, widthSpec, heightSpec);
            }
        }


    }

    /**
     * Measures a view from the given adapter once for each item, with no size limits, and adds up
     * the heights after Dp2Px. It then sets that total as the nested list's height. An item whose
     * measurement throws is logged and adds nothing.
     */
    public void setListViewHeightBasedOnChildren(Consul_Item_list_Adapter adapter, StroreViw viewHolder) {
        if (adapter != null) {
            int totalHeight = 0;
            Log.i("---", adapter.getItemCount() + "");
            for (int i = 0; i < adapter.getItemCount(); i++) {

                View listItem = adapter.GetView();
                Log.i("========", "当前要进行获取高度了--未获取到");
                try {
                    Log.i("=====当前item是否为空==", listItem.getId() + "");
                    // UNSPECIFIED in both directions lets the view report the size it wants,
                    // independent of the list's current bounds.
                    listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

                    Log.i("===+====", "当前高度获取到了---已获取到了");
                    totalHeight += Dp2Px(mactivity, listItem.getMeasuredHeight());
                } catch (Exception e) {
                    Log.i("==未获取到高度原因==", e + "");
                }
            }

            // The layout params are assumed to exist already; the new height only takes effect
            // once setLayoutParams and requestLayout have been called.
            ViewGroup.LayoutParams params = viewHolder.recyview_show.getLayoutParams();
            params.height = totalHeight;
            viewHolder.recyview_show.setLayoutParams(params);
            viewHolder.recyview_show.requestLayout();
        }

    }

    /**
     * Multiplies by the screen density and rounds to the nearest integer by adding 0.5 before
     * truncating. At density 2.0, 10 gives 20.5, which becomes 20; at density 1.5, 15 gives 23.0,
     * which becomes 23.
     */
    public int Dp2Px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Sends a like for this answer as the logged-in user. On success it increments the stored
     * count locally instead of fetching it again. It then marks the row as liked and rebinds it.
     */
    private void DoZambia(final StroreViw viewHolder, final int postion) {


        List<BasicNameValuePair> repo = new ArrayList<BasicNameValuePair>();
        repo.add(new BasicNameValuePair("accountId", Public.dto_person.getData().getId()));
        repo.add(new BasicNameValuePair("accountType", "user"));
        repo.add(new BasicNameValuePair("answerId", Consul_DetailActivity.GetDto().getData().get(postion).getId()));
        LoadDialog dialog = new LoadDialog(mactivity, true, "user/praise.json");
        dialog.execute(new LoadDialog.CallBack() {

            @Override
            public void getResult(String result) {
                if (result != null) {

                    try {
                        JSONObject json = new JSONObject(result);

                        Log.i("=============", "" + result);
                        Base_Request_result_Header dto_result = Consul_DetailActivity.GetGson().fromJson(json.toString(), Base_Request_result_Header.class);
                        if (BaseToll.CheckJson(dto_result.getCode())) {
                            //点赞成功后更新点赞数
                            int num = Integer.parseInt(Consul_DetailActivity.GetDto().getData().get(postion).getAppraiseTimes()) + 1;
                            Consul_DetailActivity.GetDto().getData().get(postion).setAppraiseTimes(num + "");
                            Consul_DetailActivity.GetDto().getData().get(postion).setHasbAprised(true);
                            Consul_DetailActivity.GetAdapter().notifyItemChanged(postion);
                            return;
                        } else {
                            mactivity.ShowToast(dto_result.getMsg());
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Reached only on a null result or a caught exception; both handled response
                // branches return before this line.
                mactivity.ShowToast("操作失败");
            }
        }, repo, null, null);


    }

    //采纳回答
    private void DoAdopt(final StroreViw viewHolder, final int postion) {
        // Sends the adopt request for this answer. On success it marks the question header as
        // adopted, so every row hides its adopt button. It then moves the single adopted mark to
        // this row.
        List<BasicNameValuePair> repo = new ArrayList<BasicNameValuePair>();
        repo.add(new BasicNameValuePair("answerId", Consul_DetailActivity.GetDto().getData().get(postion).getId()));
        LoadDialog dialog = new LoadDialog(mactivity, true, "user/userAdopt.json");
        dialog.execute(new LoadDialog.CallBack() {

            @Override
            public void getResult(String result) {
                if (result != null) {

                    try {
                        JSONObject json = new JSONObject(result);

                        Log.i("=============", "" + result);
                        Base_Request_result_Header dto_result = Consul_DetailActivity.GetGson().fromJson(json.toString(), Base_Request_result_Header.class);
                        if (BaseToll.CheckJson(dto_result.getCode())) {
                            //更新顶部标题的信息
                            Consul_DetailActivity.GetAdapter_advisory().setHasbAdopted("1");
                            //更新主列表信息
                            for (int z = 0; z < Consul_DetailActivity.GetDto().getData().size(); z++) {
                                // Every row is reset to "0" before the chosen row is set to "1",
                                // so at most one answer shows the adopted badge.
                                Consul_DetailActivity.GetDto().getData().get(z).setIsAdopt("0");
                            }
                            Consul_DetailActivity.GetDto().getData().get(postion).setIsAdopt("1");
                            // A full refresh is needed rather than one row, because the header
                            // flag and the isAdopt value change for every row.
                            Consul_DetailActivity.GetAdapter().notifyDataSetChanged();
                            return;
                        } else {
                            mactivity.ShowToast(dto_result.getMsg());
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                mactivity.ShowToast("操作失败");
            }
        }, repo, null, null);

    }

    //回复律师消息
    private void QuesToLawer(final StroreViw viewHolder, final int postion, String content) {
        // Posts the asker's reply to the lawyer of this answer. The question id comes from the
        // header and the lawyer id from the row's accountId.
        List<BasicNameValuePair> repo = new ArrayList<BasicNameValuePair>();
        repo.add(new BasicNameValuePair("questionId", Consul_DetailActivity.GetAdapter_advisory().getId()));
        repo.add(new BasicNameValuePair("userId", Public.dto_person.getData().getId()));
        repo.add(new BasicNameValuePair("content", content));
        repo.add(new BasicNameValuePair("lawyerId", Consul_DetailActivity.GetDto().getData().get(postion).getAccountId()));
        LoadDialog dialog = new LoadDialog(mactivity, true, "user/addAnswer.json");
        dialog.execute(new LoadDialog.CallBack() {

            @Override
            public void getResult(String result) {
                if (result != null) {

                    try {
                        JSONObject json = new JSONObject(result);
                        Log.i("=============", "" + result);
                        Base_Request_result_Header dto_result = Consul_DetailActivity.GetGson().fromJson(json.toString(), Base_Request_result_Header.class);
                        if (BaseToll.CheckJson(dto_result.getCode())) {
                            //回复成功后展开并重新获取回答列表
                            Consul_DetailActivity.GetDto().getData().get(postion).setHaveAnswer(true);
                            // These flags are set before the reply list is fetched. If the fetch
                            // fails, the row is left marked as answered and expanded but is not
                            // rebound until something else triggers a rebind.
                            Consul_DetailActivity.GetDto().getData().get(postion).setIs_show_list(true);
                            Consul_DetailActivity.GetDto().getData().get(postion).setIs_show_write_layout(true);
                            // Fetches the reply group again, so the new message appears in the
                            // expanded list; that call does the rebind.
                            GetItem_List(viewHolder, postion);
                            return;
                        } else {
                            mactivity.ShowToast(dto_result.getMsg());
                            return;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                mactivity.ShowToast("操作失败");
            }
        }, repo, null, null);
    }

}
