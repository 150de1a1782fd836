/*
 * Finds which packages from a fixed list are installed and returns them as AppInfo objects. scan()
 * walks the list on a new thread, holding the Context only through a WeakReference. It builds an
 * AppInfo for each installed package, then posts the finished list to the Handler created in the
 * constructor. Results arrive through ScanListener.Callback, in the same order as the array.
 */
package com.selvevik.optimization.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.selvevik.optimization.model.AppInfo;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public class AppScanner implements ScanListener {

    /**
     * Package names checked in this order; only the ones present on the device appear in the scan
     * result, and they keep this relative order.
     */
    private static final String[] messengerPackages = {
            "om.google.android.apps.fireball",
            "im.allo",
            "com.google.android.apps.tachyon",
            "om.glidetalk.glideapp",
            "com.android.mms",
            "com.android.email",
            "com.android.sms",
            "com.sec.chaton",
            "com.google.android.gm",
            "com.jb.gosms",
            "com.jb.gosms.aemoji",
            "com.jb.gosmspro.theme.go",
            "com.jb.gosms.plugin.gochat",
            "com.google.android.talk",
            "com.facebook.katana",
            "com.facebook.orca",
            "com.google.android.apps.messaging",
            "com.whatsapp",
            "com.example.chatapp",
            "org.telegram.messenger",
            "com.snapchat.android",
            "com.woow.talk",
            "com.bsb.hike",
            "com.imo.android.imoim",
            "com.kakao.talk",
            "jp.naver.line.android",
            "com.yahoo.mobile.client.android.im",
            "com.nimbuzz",
            "kik.android",
            "com.instanza.baba",
            "com.sgiggle.production",
            "com.icq.mobile.client",
            "ru.mail",
            "org.telegram.messenger.fork",
            "com.bbm",
            "com.skype.raider",
            "com.viber.voip",
            "com.tencent.mm",
            "com.igg.android.linkmessenger",
            "com.calea.echo",
            "org.thoughtcrime.securesms",
            "com.truecaller.messenger",
            "ironroad.vms",
            "org.telegram.plus",
            "com.xiaomi.channel",
            "org.kontalk",
            "com.gmessenger.gmessenger",
            "com.invi.android",
            "org.getgemsmessenger.app",
            "com.halici.pyramid",
            "com.smartvia.match_chn",
            "ms.blabber.messenger",
            "de.shapeservices.impluslite",
            "com.clipdis.clipdisformessenger",
            "com.vapc.squre",
            "com.upwork.android",
            "dev.de.dpag.simsme",
            "com.path.paperboy",
            "im.fsn.messenger",
            "com.ansa.messenger",
            "com.reelmessenger",
            "com.turkcell.bip",
            "kr.co.tictocplus",
            "com.learnanything.classmessenger",
            "com.keechat.client",
            "com.appredeem.smugchat",
            "ch.threema.app",
            "com.invi.messenger",
            "com.viettel.mocha.app",
            "com.vipole.client",
            "com.zohib.android",
            "org.apache.android.xmpp",
            "com.me.xapp.product.xface",
            "com.hipchat",
            "com.getflow.messengeree",
            "com.fourtalk.im",
            "com.abewy.android.apps.klyph.messenger",
            "com.liquable.nemo",
            "sg.bigo",
            "lifeisbetteron.com",
            "com.jott.android.jottmessenger",
            "com.unearby.sayhi",
            "com.myyearbook.m",
            "com.jnj.mocospace.android",
            "net.lovoo.android",
            "com.badoo.mobile",
            "com.voyager.babble",
            "im.dasher",
            "com.gowiper.android",
            "com.moez.QKSMS",
            "com.hejjo.app",
            "com.omtech.uandme",
            "com.cyberlink.U",
            "ru.st1ng.vk",
            "com.chikka.gero",
            "com.textmeinc.textme",
            "free.text.sms",
            "com.mplusapp",
            "com.palringo.android",
            "co.inbox.messenger",
            "com.glidetalk.glideapp",
            "com.rounds.android",
            "com.catfiz",
            "air.com.bilye.b_messenger_lite",
            "com.voxofon",
            "com.oovoo",
            "com.tuenti.messenger",
            "com.litebig.messenger",
            "mic.messenger.im",
            "com.rokoroku.lolmessengerv2",
            "com.azarlive.android",
            "com.beetalk",
            "com.minus.android",
            "com.chopchat.mobile",
            "com.tencent.mobileqqi",
            "com.alibaba.android.rimet",
            "com.hellochat.android",
            "com.tencent.tim",
    };

    /**
     * Created with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that built the scanner, and callbacks run on that thread.
     */
    private Handler handler;

    /**
     * Must be called on a thread that has a Looper, such as the main thread; otherwise new
     * Handler() throws.
     */
    public AppScanner() {
        handler = new Handler();
    }

    // checks the known messenger packages on a background thread and reports the installed ones on the handler's thread
    public void scan(Context context, final Callback callback) {
        // The worker thread keeps only this weak reference, so a scan still running does not keep
        // an activity alive. It is read again on every pass of the loop.
        final WeakReference<Context> contextRef = new WeakReference<>(context);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The list is filled on the worker thread and handed over only after the loop
                // ends. The callback sees the whole result, which is empty when nothing matches;
                // once the context has been collected the scan stops with no callback.
                final LinkedList<AppInfo> appList = new LinkedList<>();
                for (String packageName : messengerPackages) {
                    Context current = contextRef.get();
                    if (current == null) {
                        return;
                    }
                    // Each package costs one PackageManager lookup here, plus a second lookup
                    // inside AppInfo.fromPackage when it is installed.
                    if (isInstalled(current, packageName)) {
                        appList.add(AppInfo.fromPackage(current, packageName));
                    }
                }

                // The posted Runnable captures appList. The worker thread never touches that list
                // again, so the callback owns it.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onScanned(appList);
                    }
                });
            }
        }).start();
    }

    /**
     * Returns true exactly when getPackageInfo finds the package. A missing package throws
     * NameNotFoundException, which is caught, so the result is false.
     */
    private static boolean isInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Runs, and prints a stack trace, for every listed package that is not installed.
            e.printStackTrace();
        }

        return info != null;
    }
}
