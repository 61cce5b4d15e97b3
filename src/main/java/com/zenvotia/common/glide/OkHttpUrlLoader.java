/*
 * Lets Glide fetch network images through OkHttp: the Factory builds loaders that all share one
 * lazily created OkHttpClient, and each loader turns a GlideUrl into an OkHttpStreamFetcher that
 * supplies the image InputStream.
 */
package com.zenvotia.common.glide;

import android.content.Context;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide加载网络图片 用的OkHttp
 *
 */
public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {
    private final OkHttpClient client;
    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public DataFetcher<InputStream> getResourceFetcher(GlideUrl model, int width, int height) {
        // A new fetcher per request; the requested width and height are not passed on.
        return new OkHttpStreamFetcher(client, model);
    }

    /**
     * 这里需要我们自己new ModelLoader对象
     */
    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Volatile so the double-checked lock in getInstance publishes a fully built client to all
         * threads.
         */
        private static volatile OkHttpClient instance;
        /**
         * OkhttpClient实例使用单例
         */
        private static OkHttpClient getInstance() {
            if (instance == null) {
                synchronized (Factory.class) {
                    if (instance == null) {
                        instance = new OkHttpClient();
                    }
                }
            }
            return instance;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(Context context, GenericLoaderFactory factories) {
            return new OkHttpUrlLoader(getInstance());
        }

        /**
         * Nothing is released here, so the static shared client lives on after the factory is
         * removed.
         */
        @Override
        public void teardown() {
        }
    }

}
