/*
 * Uploads a local image file as a multipart form part named picture through an Rx request task and
 * reports the outcome to a caller-supplied listener. uploadImg builds the request body from the
 * file path and hands the upload observable to RxTask. Of the three callbacks, the error-code and
 * network-error ones pass a message to the listener, and the success one passes a PImgEntity.
 */
package com.fendetor.zhuzihaoke.utils;

import android.content.Context;
import android.util.Log;

import com.zenvotia.common.http.RxTask;
import com.zenvotia.common.http.callback.rxjava.RxCodeCallBack;
import com.zenvotia.common.http.httpmodel.ResEntity;
import com.fendetor.zhuzihaoke.common.HaoKeRetro;
import com.fendetor.zhuzihaoke.http.rsp.PImgEntity;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImgUtil {
    private static final String TAG = "UploadImgUtil";
    public static class ResultEntity{
        public boolean isSucc;
        public String msg;

    }
    /**
     * Receives the upload outcome: the image entity, true and a null message on success, or a null
     * entity, false and a message on failure.
     */
    public interface IPicUploadListener{
        void callBack(PImgEntity pImgEntity,boolean isSucc,String msg);
    }

    /**
     * filePath is wrapped in a File with no existence check; listener may be null, in which case
     * the callbacks only log.
     */
    public static final ResultEntity uploadImg(Context context,String filePath, final IPicUploadListener listener){
        ResultEntity result =new ResultEntity();

        File file = new File(filePath);
        // 创建 RequestBody，用于封装构建RequestBody
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // MultipartBody.Part，这里的partName是picture
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("picture", file.getName(), requestFile);

        new RxTask.Builder()
                .setContext(context)
                .setObservable(HaoKeRetro.getUploadPicService().upLoadImage(body))
                .setRxCodeCallBack(new RxCodeCallBack<ResEntity<PImgEntity>>() {
                    @Override
                    protected boolean onErrorCode(Context context, ResEntity<PImgEntity> response, boolean defaultDispose) {
                        Log.d(TAG,"[onErrorCode]code:"+response.code);

                        if(listener!=null){
                            listener.callBack(null,false,response.message);
                        }
                        return true;
                    }

                    @Override
                    public boolean onErrorNetwork() {
                        Log.d(TAG,"[onErrorNetwork]");
                        if(listener!=null){
                            listener.callBack(null,false,"网络异常");
                        }
                        return true;
                    }

                    @Override
                    public void onSuccess(ResEntity<PImgEntity> response) {
                        // This log dereferences response before the null check below.
                        Log.d(TAG,"[onSuccess]code:"+response.code);
                        // Only code 0 counts as success; any other code returns here without
                        // calling the listener, so the caller hears nothing in that case.
                        if(response==null||response.code!=0){
                            return;
                        }
                        if(listener!=null){
                            listener.callBack(response.data,true,null);
                        }
                    }

                }).create().excute();
        return result;
    }
}
