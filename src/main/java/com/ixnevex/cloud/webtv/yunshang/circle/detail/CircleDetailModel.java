/*
 * Backs a circle topic detail screen with server calls: loading the topic and pages of its
 * comments, following a user, liking and unliking, posting and deleting comments, deleting the
 * topic, and checking whether messaging another user is allowed. Every method repeats one pattern.
 * A millisecond timestamp builds both a per-request key and the URL query. A form-style string
 * naming the server method and MyConfig.userName is encrypted with DESedeUtil under that key. The
 * reply is parsed by a DeCodeGenericsCallback that is given the same key. Results reach the screen
 * only through the presenter held from construction, and the calls are independent of one another.
 */
package com.ixnevex.cloud.webtv.yunshang.circle.detail;

import android.net.Uri;
import android.util.Log;

import com.ixnevex.cloud.webtv.yunshang.base.BaseBean;
import com.ixnevex.cloud.webtv.yunshang.base.DeCodeGenericsCallback;
import com.ixnevex.cloud.webtv.yunshang.base.JsonGenericsSerializator;
import com.ixnevex.cloud.webtv.yunshang.config.MyConfig;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCircleDetail;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonCirclePost;
import com.ixnevex.cloud.webtv.yunshang.entity.json.JsonShieldResult;
import com.ixnevex.cloud.webtv.yunshang.utils.ContextUtilts;
import com.ixnevex.cloud.webtv.yunshang.utils.DESedeUtil;
import com.ixnevex.cloud.webtv.yunshang.utils.LoginUtils;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.MediaType;

public class CircleDetailModel implements CircleDetailContract.CircleDetailModel {

    /**
     * The single receiver of every outcome, set once in the constructor. Each request reports
     * through one of its success or error methods.
     */
    private CircleDetailPresenter mPresenter;

    public CircleDetailModel(CircleDetailPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Loads one topic. On success the reply's getData() goes to setDetail. The first argument of
     * setError tells failures apart: 0 means the request itself failed, and 1 means the server
     * answered with a code other than 200.
     */
    @Override
    public void getDetail(String topicId) {
        // The 17-digit format runs from the year down to milliseconds. The same value is placed in
        // the key and in the URL timestamp, so they always match within one request.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        // The key wraps the timestamp in fixed text. It encrypts the body and is also passed to
        // the callback, so the reply is handled with the key of this same request.
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "topicInfo"
                        + "&username=" + MyConfig.userName
                        + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCircleDetail>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // A cancelled call reports nothing, so no error text appears for a request
                        // that was dropped on purpose.
                        if (call.isCanceled()) {
                            return;
                        }
                        Log.e("error_http", null == e.getMessage() ? "null" : e.getMessage());
                        mPresenter.setError(0, "网络异常，解析失败！");
                    }

                    @Override
                    public void onResponse(JsonCircleDetail jsonCircleDetail, int i) {
                        if (200 == jsonCircleDetail.getCode()) {
                            mPresenter.setDetail(jsonCircleDetail.getData());
                        } else {
                            mPresenter.setError(1, LoginUtils.getCircleMessage(jsonCircleDetail.getCode()));
                        }
                    }
                });
    }

    /**
     * Fetches comments on a topic, with lastPostId sent to the server as the paging marker.
     * Transport errors and non-200 codes both report setError code 2, so the presenter can tell a
     * comment failure apart from the detail failures 0 and 1.
     */
    @Override
    public void getComment(String topicId, String lastPostId) {

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "getPostInfo"
                        + "&username=" + MyConfig.userName
                        + "&topicId=" + topicId
                        + "&lastPostId=" + lastPostId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonCirclePost>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // This error path has no cancellation check, so a cancelled call also
                        // reaches setError(2, ...).
                        Log.e("error_http", null == e.getMessage() ? "null" :e.getMessage());
                        mPresenter.setError(2, "网络异常，加载失败！");
                    }

                    @Override
                    public void onResponse(JsonCirclePost jsonCirclePost, int i) {
                        if (200 == jsonCirclePost.getCode()) {
                            mPresenter.setComment(jsonCirclePost.getData());
                        } else {
                            mPresenter.setError(2, LoginUtils.getCircleMessage(jsonCirclePost.getCode()));
                        }
                    }
                });

    }

    /**
     * Follows another user. The argument is sent as dstUsername and the current MyConfig.userName
     * is sent as username.
     */
    @Override
    public void doFollow(String username) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "follow"
                        + "&username=" + MyConfig.userName
                        + "&dstUsername=" + username))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error_http", null == e.getMessage() ? "null" : e.getMessage());
                        mPresenter.followError("网络异常，关注失败！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        // Only code 200 counts as success. Every other code is mapped to text by
                        // LoginUtils.getCircleMessage.
                        if (200 == bean.getCode()) {
                            mPresenter.followSuccess("关注成功！");
                        } else {
                            mPresenter.followError(LoginUtils.getCircleMessage(bean.getCode()));
                        }
                    }
                });
    }

    /**
     * Likes a topic with the loveTopic method. doLoveSuccess takes no arguments, so any count or
     * state shown to the user has to be updated by the presenter.
     */
    @Override
    public void doLove(String topicId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39&method=" + "loveTopic"
                        + "&username=" + MyConfig.userName
                        + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error_http", null == e.getMessage() ? "null" : e.getMessage());
                        mPresenter.doLoveError("网络异常，点赞失败！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        if (200 == bean.getCode()) {
                            mPresenter.doLoveSuccess();
                        } else {
                            // Logs the raw code and server message before they are replaced by the
                            // mapped text.
                            Log.e("error_love", bean.getCode() + "," + bean.getMessage());
                            mPresenter.doLoveError(LoginUtils.getCircleMessage(bean.getCode()));
                        }
                    }
                });
    }

    /**
     * Reverses doLove with the cancleLove method. It follows the same success and error shape, but
     * reports through undoLoveSuccess and undoLoveError.
     */
    @Override
    public void undoLove(String topicId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39&method=" + "cancleLove"
                        + "&username=" + MyConfig.userName
                        + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error_http", null == e.getMessage() ? "null" : e.getMessage());
                        mPresenter.undoLoveError("网络异常，取消失败！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        if (200 == bean.getCode()) {
                            mPresenter.undoLoveSuccess();
                        } else {
                            Log.e("error_love", bean.getCode() + "," + bean.getMessage());
                            mPresenter.undoLoveError(LoginUtils.getCircleMessage(bean.getCode()));
                        }
                    }
                });
    }

    /**
     * Posts a comment on topic. The message text is Uri.encoded, and receive is sent as reply. The
     * second argument of commentSuccess reports whether this was a reply or a plain comment.
     */
    @Override
    public void sendMessage(String topic, String message, String receive) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "createPost"
                        + "&username=" + MyConfig.userName
                        + "&topicId=" + topic
                        + "&content=" + Uri.encode(message)
                        + "&reply=" + receive))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error_http", null == e.getMessage() ? "null" : e.getMessage());
                        mPresenter.commentError("网络异常，评论失败！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        if (200 == bean.getCode()) {
                            // When StringUtils.isNotEmpty accepts receive, the comment counts as a
                            // reply and the presenter gets 1. Otherwise it gets 0.
                            if (StringUtils.isNotEmpty(receive)) {
                                mPresenter.commentSuccess("评论成功！", 1);
                            } else {
                                mPresenter.commentSuccess("评论成功！", 0);
                            }
                        } else if (155 == bean.getCode()) {
                            // Code 155 gets its own fixed message saying the user has been barred
                            // from posting by an administrator. All other non-200 codes go through
                            // LoginUtils.getCircleMessage.
                            mPresenter.commentError("您已经被管理员限制言论！");
                        } else {
                            mPresenter.commentError(LoginUtils.getCircleMessage(bean.getCode()));
                        }
                    }
                });
    }

    /**
     * Deletes one comment by postId. This method writes no log entry on either path.
     */
    @Override
    public void deleteComment(String postId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "deletePost"
                        + "&username=" + MyConfig.userName
                        + "&postId=" + postId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        mPresenter.deleteError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        if (200 == bean.getCode()) {
                            mPresenter.deleteSuccess();
                        } else {
                            // Any non-200 code gives one fixed message suggesting the comment may
                            // already be gone, instead of the per-code LoginUtils text.
                            mPresenter.deleteError("评论或已删除，请刷新后重试！");
                        }
                    }
                });
    }

    /**
     * Deletes a whole topic. It reports through deleteTopicSuccess and deleteTopicError, kept
     * separate from the comment-delete callbacks.
     */
    @Override
    public void deleteTopic(String topicId) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;

        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39&method="
                        + "deleteTopic"
                        + "&username=" + MyConfig.userName
                        + "&topicId=" + topicId))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<BaseBean>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null to Log.e.
                        Log.e("error_http", "" + e.getMessage());
                        mPresenter.deleteTopicError("网络异常，删除失败！");
                    }

                    @Override
                    public void onResponse(BaseBean bean, int i) {
                        if (200 == bean.getCode()) {
                            mPresenter.deleteTopicSuccess();
                        } else {
                            // Every non-200 code gives the same fixed message, which suggests the
                            // topic may already have been deleted.
                            mPresenter.deleteTopicError("该主题或已删除，删除失败！");
                        }
                    }
                });
    }

    /**
     * 检查对方是否把自己屏蔽了，以及自己是否被管理员禁言
     */
    @Override
    public void checkShield(String userName) {
        // The checkResult status is binary: 1 means messaging may go ahead, and 0 means it may
        // not, with the reason as text.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timeStamp = format.format(new Date());
        String reqKey = "KEY_PREFIX" + timeStamp + "KEY_SUFFIX";
        String url = "http://societyapi.example/api?timestamp=" + timeStamp;
        OkHttpUtils
                .postByte()
                .url(url)
                .tag(ContextUtilts.getInstance().getmContext())
                .content(DESedeUtil.encryptMode(reqKey, "siteId=39"
                        + "&method=" + "mailPermit"
                        + "&username=" + MyConfig.userName
                        + "&dstUsername=" + userName))
                .mediaType(MediaType.parse("application/json;charset=utf-8"))
                .build()
                .execute(new DeCodeGenericsCallback<JsonShieldResult>(new JsonGenericsSerializator(), reqKey) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("error_http", "" + e.getMessage());
                        // A transport failure also yields status 0, so the caller treats it like a
                        // refusal but with network-error text.
                        mPresenter.checkResult(0, "网络异常，稍后再试！");
                    }

                    @Override
                    public void onResponse(JsonShieldResult result, int i) {
                        if (200 == result.getCode()) {
                            // Defriend is checked before gag. A user who is both blocked by the
                            // other side and gagged by an administrator sees only the refusal from
                            // the other side. The check also relies on getData() being present
                            // whenever the code is 200.
                            if (result.getData().isDefriend()) {
                                mPresenter.checkResult(0, "对不起，对方拒绝和你聊天！");
                            } else if (result.getData().isGag()) {
                                mPresenter.checkResult(0, "对不起，管理员禁言了你！");
                            } else {
                                // The literal "success" is passed only when neither flag is set.
                                // The status 1 is what marks the allowed case.
                                mPresenter.checkResult(1, "success");
                            }
                        } else {
                            // A non-200 code means no decision was made, so it reports 0 with the
                            // LoginUtils text for that code.
                            mPresenter.checkResult(0, LoginUtils.getCircleMessage(result.getCode()));
                        }
                    }
                });
    }
}
