package com.pelmevex.app126437.newforum.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelmevex.app126437.R;
import com.pelmevex.app126437.newforum.activity.AddVotingActivity;
import com.pelmevex.app126437.newforum.activity.NewForumPublish2Activity;
import com.pelmevex.app126437.newforum.entity.BottomNav2Config;
import com.pelmevex.app126437.newforum.entity.ForumPublishPageParmer;
import com.qianfan.qfim.qiniu.uploadtoken.Position;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.business.photo.OnResultCallbackListener;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.AiDeclarationItem;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.forum.newforum.ForumItemEntity;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.forum.newforum.PublishInitConfig;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.KeyboardUtils;

import java.util.List;

/**
 * The tool bar under the post editor of the publish screen (ll_daohang): pictures and videos from
 * the album, file attachments (picked with the system picker, request 1111, and listed in the
 * screen's attachment popup), text styles, emoticons, a vote, and posting anonymously where the
 * plate allows it. A mask (showZheZao) covers the tools that only apply to the body while the title
 * is being typed.
 */
public class PostDetailBottomTextNav2 extends LinearLayout {

    /** The request code under which the publish screen receives a picked attachment. */
    public static final int REQUEST_ATTACH_FILE = 1111;

    /** The post's vote was added, changed or removed. */
    public interface VoteChangeListener {
        void change(PublishForumPageData pageData);
    }

    /** A declaration the AI tools set on the post. */
    public interface AiLauncherListener {
        void onAiDeclaration(AiDeclarationItem aiDeclarationItem);
    }

    public LinearLayout ll_daohang;
    private View v_zhe_zhao_nav;
    private LinearLayout ll_style;
    private ExpressionView expressionView;
    private TextView iv_nav_vote;
    private TextView tv_nav_anonymity;
    private TextView iv_nav_bold;
    private TextView iv_nav_italic;
    private TextView iv_nav_quote;
    private TextView iv_nav_ordered;
    private TextView iv_nav_unordered;
    private TextView tv_nav_h1;
    private TextView tv_nav_h2;
    private TextView tv_nav_h3;

    private NewForumPublish2Activity activity;
    private PublishForumPageData pageData;
    private PublishInitConfig initConfig;
    private ForumPublishPageParmer pageParmer;
    private RichEditor editor;
    private VoteChangeListener voteChangeListener;
    private AiLauncherListener aiLauncherListener;
    private boolean anonymity;
    private BottomNav2Config styleConfig = new BottomNav2Config();

    public PostDetailBottomTextNav2(Context context) {
        this(context, null);
    }

    public PostDetailBottomTextNav2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        View.inflate(context, R.layout.view_post_detail_bottom_nav2, this);
        ll_daohang = findViewById(R.id.ll_daohang);
        v_zhe_zhao_nav = findViewById(R.id.v_zhe_zhao_nav);
        ll_style = findViewById(R.id.ll_nav_style);
        expressionView = findViewById(R.id.nav_expression_view);
        iv_nav_vote = findViewById(R.id.iv_nav_vote);
        tv_nav_anonymity = findViewById(R.id.tv_nav_anonymity);
        iv_nav_bold = findViewById(R.id.iv_nav_bold);
        iv_nav_italic = findViewById(R.id.iv_nav_italic);
        iv_nav_quote = findViewById(R.id.iv_nav_quote);
        iv_nav_ordered = findViewById(R.id.iv_nav_ordered);
        iv_nav_unordered = findViewById(R.id.iv_nav_unordered);
        tv_nav_h1 = findViewById(R.id.tv_nav_h1);
        tv_nav_h2 = findViewById(R.id.tv_nav_h2);
        tv_nav_h3 = findViewById(R.id.tv_nav_h3);
        styleConfig.resetDate();
    }

    /** Sets the tool bar up for the post: its data, the plate's settings and how the page was entered. */
    public void setDataAndListener(final NewForumPublish2Activity activity, PublishForumPageData pageData,
                                   PublishInitConfig initConfig, ForumPublishPageParmer pageParmer) {
        updateDataAndListener(activity, pageData, initConfig, pageParmer);

        findViewById(R.id.iv_nav_image).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicturesAndVideos();
            }
        });
        findViewById(R.id.iv_nav_attach).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, REQUEST_ATTACH_FILE);
            }
        });
        findViewById(R.id.iv_nav_file_list).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PostDetailBottomTextNav2.this.pageData != null && !PostDetailBottomTextNav2.this.pageData.fujianFiles.isEmpty()) {
                    activity.showFliePopup();
                } else {
                    activity.showToast("还没有添加附件");
                }
            }
        });
        findViewById(R.id.iv_nav_style).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expressionView.setVisibility(GONE);
                ll_style.setVisibility(ll_style.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
        findViewById(R.id.iv_nav_emoji).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_style.setVisibility(GONE);
                if (expressionView.getVisibility() == VISIBLE) {
                    expressionView.setVisibility(GONE);
                } else {
                    KeyboardUtils.hideSoftInput(activity);
                    expressionView.setVisibility(VISIBLE);
                }
            }
        });
        findViewById(R.id.iv_nav_keyboard).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(activity);
                hideExpressionView();
                ll_style.setVisibility(GONE);
            }
        });
        iv_nav_vote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                addVote();
            }
        });
        tv_nav_anonymity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setAnonymity(!anonymity);
            }
        });
        expressionView.initView(activity.getSupportFragmentManager(), new GetDataListener<Emojicon>() {
            @Override
            public void getData(Emojicon emojicon) {
                if (editor != null && emojicon != null) {
                    editor.insertText(emojicon.getEmojiStr());
                }
            }
        });
        updateUi();
    }

    /** Takes the post's data and the plate's settings again (after they were loaded or the plate changed). */
    public void updateDataAndListener(NewForumPublish2Activity activity, PublishForumPageData pageData,
                                      PublishInitConfig initConfig, ForumPublishPageParmer pageParmer) {
        this.activity = activity;
        this.pageData = pageData;
        this.initConfig = initConfig;
        this.pageParmer = pageParmer;
        anonymity = pageData != null && "3".equals(pageData.show_range);
        updateUi();
    }

    /**
     * A post of a special topic (pageData.sid) belongs to the topic it was started from: the topic
     * is kept with the post, and nothing else is offered for it here.
     */
    public void dealWithSpecialTopic(NewForumPublish2Activity activity, PublishForumPageData pageData,
                                     PublishInitConfig initConfig, ForumPublishPageParmer pageParmer) {
        if (pageData != null && pageParmer != null && pageData.sid == 0 && pageParmer.sid != 0) {
            pageData.sid = pageParmer.sid;
        }
    }

    /** Connects the tools to the editor: styles and emoticons go into it, and its caret styles show here. */
    public void bindWithEditor(final RichEditor editor) {
        this.editor = editor;
        editor.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(BottomNav2Config config) {
                styleConfig = config;
                showStyleState();
            }
        });
        editor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                showZheZao(false);
                return false;
            }
        });
        iv_nav_bold.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBold();
            }
        });
        iv_nav_italic.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setItalic();
            }
        });
        iv_nav_quote.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBlockquote();
            }
        });
        iv_nav_ordered.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setNumbers();
            }
        });
        iv_nav_unordered.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setBullets();
            }
        });
        tv_nav_h1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(styleConfig.isH1 ? 0 : 1);
            }
        });
        tv_nav_h2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(styleConfig.isH2 ? 0 : 2);
            }
        });
        tv_nav_h3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                editor.setHeading(styleConfig.isH3 ? 0 : 3);
            }
        });
    }

    public void setVoteChangeListener(VoteChangeListener voteChangeListener) {
        this.voteChangeListener = voteChangeListener;
    }

    /** Keeps the listener told of declarations the AI tools set on the post. */
    public void registerAiLauncher(Activity activity, AiLauncherListener listener) {
        this.aiLauncherListener = listener;
    }

    /** The AI tools set a declaration on the post. */
    public void onAiDeclaration(AiDeclarationItem item) {
        if (aiLauncherListener != null) {
            aiLauncherListener.onAiDeclaration(item);
        }
    }

    /** Shows the post's state: whether it has a vote, whether it goes out anonymously. */
    public void updateUi() {
        boolean hasVote = pageData != null && pageData.items_data != null && pageData.items_data.size() > 1;
        iv_nav_vote.setSelected(hasVote);
        boolean anonymityOffered = initConfig != null && initConfig.tips != null && initConfig.tips.anonymity_can == 1
                && (pageParmer == null || (pageParmer.forumPublishEnterFrom != 3 && pageParmer.forumPublishEnterFrom != 7));
        tv_nav_anonymity.setVisibility(anonymityOffered ? VISIBLE : GONE);
        tv_nav_anonymity.setSelected(anonymity);
        tv_nav_anonymity.setText(anonymity ? "匿名发布 ✓" : "匿名发布");
        showStyleState();
    }

    /** Whether the post goes out anonymously. */
    public boolean isAnonymity() {
        return anonymity;
    }

    /** Posting anonymously for free is not open: the post goes back to going out under the author's name. */
    public void setFreeAnonymityFree() {
        setAnonymity(false);
    }

    /** Covers (true) or uncovers the tools that only apply to the body. */
    public void showZheZao(boolean show) {
        v_zhe_zhao_nav.setVisibility(show ? VISIBLE : GONE);
        if (show) {
            ll_style.setVisibility(GONE);
            hideExpressionView();
        }
    }

    public void hideExpressionView() {
        expressionView.setVisibility(GONE);
    }

    /** The keyboard came up: the panels under the tool bar make way for it. */
    public void keyBoardShow() {
        hideExpressionView();
        findViewById(R.id.iv_nav_keyboard).setSelected(true);
    }

    public void keyBoardHidden() {
        findViewById(R.id.iv_nav_keyboard).setSelected(false);
    }

    private void setAnonymity(boolean anonymous) {
        anonymity = anonymous;
        if (pageData != null) {
            pageData.show_range = anonymous ? "3" : "0";
        }
        if (activity != null) {
            activity.updateOrInsertMyDraft();
        }
        updateUi();
    }

    private void showStyleState() {
        iv_nav_bold.setSelected(styleConfig.isBold);
        iv_nav_italic.setSelected(styleConfig.isItlia);
        iv_nav_quote.setSelected(styleConfig.isQuote);
        iv_nav_ordered.setSelected(styleConfig.isOrderedlist);
        iv_nav_unordered.setSelected(styleConfig.isUnorderedlist);
        tv_nav_h1.setSelected(styleConfig.isH1);
        tv_nav_h2.setSelected(styleConfig.isH2);
        tv_nav_h3.setSelected(styleConfig.isH3);
    }

    /** A new vote for the post (index 1 of its items); an existing one is edited from the vote button over the editor. */
    private void addVote() {
        if (pageData == null || activity == null) {
            return;
        }
        if (pageData.items_data.size() > 1) {
            activity.showToast("已添加投票");
            return;
        }
        ForumItemEntity entity = new ForumItemEntity();
        entity.setType(3);
        AddVotingActivity.Instance.navToActivity(activity, false, false, entity, new GetDataListener<ForumItemEntity>() {
            @Override
            public void getData(ForumItemEntity data) {
                if (data == null) {
                    return;
                }
                pageData.items_data.add(data);
                updateUi();
                if (voteChangeListener != null) {
                    voteChangeListener.change(pageData);
                }
                activity.updateOrInsertMyDraft();
            }
        });
    }

    /**
     * Pictures and videos from the album go into the body where the caret is, and their uploads
     * start: pictures as a JSON array, a video as one JSON object whose name is its cover.
     */
    private void pickPicturesAndVideos() {
        if (activity == null || pageData == null || editor == null) {
            return;
        }
        int max = Math.max(1, BaseSettingUtils.getInstance().getMaxImageCount());
        PictureSelector.create().maxCount(max).onlyImage(false).position(Position.FORUM).forResult(new OnResultCallbackListener() {
            @Override
            public void onResult(List<FileEntity> result) {
                if (result == null) {
                    return;
                }
                for (FileEntity entity : result) {
                    if (entity.getType() == 0) {
                        JSONArray array = new JSONArray();
                        FileResponse fileResponse = new FileResponse();
                        fileResponse.w = entity.getWidth();
                        fileResponse.h = entity.getHeight();
                        fileResponse.host = "";
                        fileResponse.name = entity.getPath();
                        array.add(fileResponse);
                        pageData.uploadFiles.add(entity);
                        editor.insertAllImages(array.toJSONString());
                        activity.backgroundPublishTask.addEveryUploadFileTask(entity);
                    } else if (entity.getType() == 2) {
                        FileResponse fileResponse = new FileResponse();
                        fileResponse.w = entity.getWidth();
                        fileResponse.h = entity.getHeight();
                        fileResponse.host = "";
                        fileResponse.poster = entity.getCoverImage();
                        fileResponse.name = entity.getCoverImage();
                        pageData.uploadFiles.add(entity);
                        editor.insertVideo(JSON.toJSON(fileResponse).toString());
                        activity.backgroundPublishTask.addEveryUploadFileTask(entity);
                    }
                }
                activity.updateOrInsertMyDraft();
            }
        });
    }
}
