/*
 * Runs the DAO session built by TestApp against real tables. The first test inserts an
 * AIContextBean and a LaunchAdBean, detaches the cached objects, then loads, checks and deletes
 * them. The second saves a context through AIProcessHelper and restores it, including the
 * MaterialInfo it holds. The IO scheduler is made synchronous before each test and reset after, so
 * work sent to it completes before the assertions run.
 */
package com.synolix.ox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.duowan.lico.MaterialInfo;
import com.synolix.ox.bean.AIContextBean;
import com.synolix.ox.bean.DaoSession;
import com.synolix.ox.bean.LaunchAdBean;
import com.synolix.scaffold.ugc.AIProcessHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class DatabaseTest {

    @Before
    public void syncIo() {
        // Trampoline runs each IO task at once on the calling thread.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Restores the default schedulers so the synchronous IO does not carry over into other
        // tests.
        RxJavaPlugins.reset();
    }

    @Test
    public void savesLoadsAndDeletesRows() {
        DaoSession session = OXBaseApplication.getInstance().getDaoSession();
        AIContextBean context = new AIContextBean();
        context.setPlayCode("p1");
        context.setCurrentStep(2);
        // insert returns the generated row key, used below to load the row back.
        long id = session.getAIContextBeanDao().insert(context);
        LaunchAdBean ad = new LaunchAdBean();
        ad.setMd5("abc");
        ad.setLinkUrl("https://link");
        ad.setShowCount(3);
        // LaunchAdBean is loaded by its md5 string, so that value serves as its key.
        session.insertOrReplace(ad);
        // read back from the tables, not from the identity scope
        session.getAIContextBeanDao().detachAll();
        session.getLaunchAdBeanDao().detachAll();

        assertEquals("p1", session.getAIContextBeanDao().load(id).getPlayCode());
        assertEquals(2, session.getAIContextBeanDao().load(id).getCurrentStep());
        assertEquals("https://link", session.getLaunchAdBeanDao().load("abc").getLinkUrl());
        assertEquals(3, session.getLaunchAdBeanDao().load("abc").getShowCount());
        // After deleteByKey the load is expected to find no row and return null.
        session.getLaunchAdBeanDao().deleteByKey("abc");
        assertNull(session.getLaunchAdBeanDao().load("abc"));
    }

    @Test
    public void aiContextIsRestoredWithItsMaterial() {
        AIContextBean context = new AIContextBean();
        // The nested MaterialInfo has to come back with the context; its id is checked after the
        // restore.
        context.localImagePath = "/img.jpg";
        context.materialInfo = new MaterialInfo();
        context.materialInfo.id = 42;
        AIProcessHelper.saveContext(context);
        // Detaching makes loadContext read the row from the table instead of returning the saved
        // object.
        OXBaseApplication.getInstance().getDaoSession().getAIContextBeanDao().detachAll();

        AIContextBean[] restored = new AIContextBean[1];
        // The callback may be posted to the main looper, so the looper is idled before restored[0]
        // is read.
        AIProcessHelper.loadContext(bean -> restored[0] = bean);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("/img.jpg", restored[0].localImagePath);
        assertEquals(42, restored[0].materialInfo.id);
    }
}
