/*
 * Robolectric tests for library pieces: a filtering observable, task continuations, dependency
 * providers, reflective field access, a posted update, the crash event store, an unzip helper and
 * a multidex installer. Work these classes post to the main looper runs only when idle() drains
 * it. Several tests therefore assert a value before and after idle() to prove the work was posted,
 * not done inline. Holder and PathLoader are small fixtures handed to the accessor and the
 * installer.
 */
package app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.clicks.ClickPredicate
import app.core.MultiDexInstaller
import app.crashlytics.events.EventStore
import app.crashlytics.events.FileStore
import app.crashlytics.settings.SettingsController
import app.oblanex.di.DelegateFactory
import app.oblanex.di.Factory
import app.oblanex.providers.AssetPackManagerProvider
import app.oblanex.providers.AssetPackServiceProvider
import app.oblanex.providers.BundleProvider
import app.oblanex.providers.LocalTestingProvider
import app.oblanex.providers.ReflectiveFieldAccessor
import app.oblanex.providers.WorkSchedulerProvider
import app.oblanex.support.PackSettings
import app.oblanex.updates.UpdateReceiver
import app.oblanex.updates.UpdateRegistry
import app.rx.core.Observer
import app.rx.fuseable.QueueDisposable
import app.rx.operators.FilterObservable
import app.rx.source.ObservableSource
import app.tasks.CancelListener
import app.tasks.Continuation
import app.tasks.ExecutorContinuation
import app.tasks.GuardedCallbackRunner
import app.tasks.ResultTask
import app.tasks.TaskExecutor
import app.transport.backend.CreationContextFactory
import app.transport.execution.Scheduler
import app.transport.persistence.DatabaseHelper
import app.transport.runtime.TransportRuntime
import app.transport.scheduling.Uploader
import app.transport.scheduling.WorkInitializer
import app.transport.time.Clock
import app.util.holder.ValueHolder
import callfilter.app.StandIn
import com.google.android.play.core.assetpacks.g0_2
import com.google.android.play.core.assetpacks.h2_2
import com.google.android.play.core.assetpacks.j2_2
import com.google.android.play.core.assetpacks.k0_2
import com.google.android.play.core.assetpacks.o0_2
import com.google.android.play.core.assetpacks.o1_2
import com.google.android.play.core.assetpacks.p1_2
import com.google.android.play.core.assetpacks.p_2
import com.google.android.play.core.assetpacks.r0_2
import com.google.android.play.core.assetpacks.t_2
import com.google.android.play.core.assetpacks.v
import com.google.android.play.core.assetpacks.y0_2
import com.google.android.play.core.internal.zzbx
import com.google.firebase.crashlytics.internal.model.l_2
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.io.IOException

class Holder {
    /**
     * Public and nullable, so getField finds it and any String, or null, can be written to it.
     */
    @JvmField var name: String? = "a"
}

class PathLoader : ClassLoader() {
    /**
     * Starts empty; the installer test expects it to end up as the paths joined with
     * File.pathSeparator.
     */
    @JvmField var path = ""

    /**
     * Echoes its inputs as [files.size, folder, errors.size] so a caller's arguments can be
     * checked; e.g. one file, filesDir and no errors give [1, filesDir, 0].
     */
    fun makeDexElements(files: ArrayList<*>, folder: File, errors: ArrayList<*>): Array<Any?> = arrayOf(files.size, folder, errors.size)
}

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Runs every task queued on the paused main looper; until this is called, posted work has not
     * happened.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Wraps one instance in a Factory that returns that same instance on every call, so assertSame
     * can find it inside the built object.
     */
    private fun factory(value: Any) = Factory { value }

    @Test
    fun filterPassesMatchingItemsAndTurnsAThrowingPredicateIntoAnError() {
        // One fake serves as the source and as the disposable passed to onSubscribe. It keeps the
        // observer so the test can push items, and it records whether dispose was called.
        class Upstream : ObservableSource<Int>, QueueDisposable {
            lateinit var observer: Observer<in Int>
            var disposed = false
            override fun subscribe(observer: Observer<in Int>) {
                this.observer = observer
                observer.onSubscribe(this)
            }
            override fun requestFusion() = 0
            override fun dispose() {
                disposed = true
            }
        }
        val received = mutableListOf<Any?>()
        val downstream = object : Observer<Int> {
            override fun onSubscribe(upstream: QueueDisposable) {}
            override fun onNext(t: Int) {
                received += t
            }
            override fun onError(e: Throwable) {
                received += e
            }
        }
        val even = Upstream()
        // The cast binds before %, so this reads (it as Int) % 2 == 0 and keeps even numbers.
        FilterObservable<Int>(even, ClickPredicate { it as Int % 2 == 0 }).subscribe(downstream)
        // Of 1, 2, 3 and 4 only 2 and 4 pass, in order.
        listOf(1, 2, 3, 4).forEach(even.observer::onNext)
        assertEquals(listOf<Any>(2, 4), received)

        val failing = Upstream()
        val error = IOException("bad item")
        // A throwing predicate must not escape onNext: the exception goes to onError and the
        // upstream is disposed.
        FilterObservable<Int>(failing, ClickPredicate { throw error }).subscribe(downstream)
        failing.observer.onNext(5)
        // The error follows 2 and 4 because the same downstream list is reused.
        assertEquals(listOf(2, 4, error), received)
        assertTrue(failing.disposed)
    }

    @Test
    fun continuationPutsItsResultOrExceptionIntoItsTaskOnTheExecutor() {
        val done = ResultTask<Any>()
        // The continuation's result is not written inline, so it stays null until the looper runs.
        ExecutorContinuation(TaskExecutor(), Continuation<Any, Any> { "done" }, done).onComplete(ResultTask<Any>())
        assertNull(done.result)
        idle()
        assertEquals("done", done.result)

        val failed = ResultTask<Any>()
        val error = IOException("no result")
        // A throwing continuation stores that very exception instance in the task, not a wrapper.
        ExecutorContinuation(TaskExecutor(), Continuation<Any, Any> { throw error }, failed).onComplete(ResultTask<Any>())
        idle()
        assertSame(error, failed.exception)
    }

    @Test
    fun guardedRunnerCallsTheCancelListenerForACanceledTaskOnly() {
        var cancels = 0
        val runner = GuardedCallbackRunner(TaskExecutor(), CancelListener { cancels++ })
        // One plain and one canceled task complete; only the canceled one may reach the listener.
        runner.onComplete(ResultTask<Any>())
        runner.onComplete(ResultTask<Any>().apply { canceled = true })
        // Zero before idle, so even the cancel call is posted to the executor.
        assertEquals(0, cancels)
        idle()
        assertEquals(1, cancels)
    }

    @Test
    fun providersBuildTheirObjectsFromTheirFactoriesAndDependencies() {
        // Wraps the context, which the built objects expose as their first field.
        val packs = h2_2(context)
        val r0 = r0_2()
        val o1 = o1_2(v(), p1_2(), PackSettings())
        // create() passes the context and each factory's value into the new object in constructor
        // order.
        val manager = AssetPackManagerProvider(packs, factory(r0), factory(o1), 0).create() as p_2
        assertEquals(listOf(context, r0, o1), listOf(manager.a, manager.b, manager.c))

        var created = 0
        // The delegate counts its calls, so the test can tell when and how often its factory runs.
        val delegate = DelegateFactory().apply { delegate = Factory { ++created } }
        val (y0, o0, g0) = Triple(y0_2(), o0_2(), g0_2())
        val service = AssetPackServiceProvider(
            packs, factory(y0), factory(o0), delegate, factory(r0), factory(g0), factory("g"), factory("h"), factory(o1)
        ).create() as t_2
        assertEquals(listOf(context, y0, o0, r0, g0, o1), listOf(service.a, service.b, service.c, service.e, service.f, service.i))
        // Still 0 after create, so the delegate was stored, not asked for a value.
        assertEquals(0, created)
        // Both get() calls return 1: the first runs the counting factory and the second reuses
        // that value, since a second run would give 2. The g and h factories are also kept as
        // providers and read through get().
        assertEquals(listOf(1, 1, "g", "h"), listOf(service.d.get(), service.d.get(), service.g.get(), service.h.get()))

        val v0 = v()
        val bundle = BundleProvider(factory(v0), factory("b"), factory("c"), factory(r0), factory(o1)).create() as k0_2
        assertEquals(listOf(v0, "b", "c", r0, o1), listOf(bundle.a, bundle.b.get(), bundle.c.get(), bundle.d, bundle.e))

        val settings = PackSettings()
        val pack = ReflectiveFieldAccessor(factory(v0), factory(o1.b), factory(settings), 0).create() as o1_2
        assertEquals(listOf(v0, o1.b, settings), listOf(pack.a, pack.b, pack.c))

        // The same provider classes also have get() over ValueHolder arguments, which builds a
        // different object, here the transport runtime.
        val (clock1, clock2) = Clock() to Clock()
        val (scheduler, uploader, initializer) = Triple(Scheduler(), Uploader(), WorkInitializer())
        val runtime = BundleProvider(
            ValueHolder(clock1), ValueHolder(clock2), ValueHolder(scheduler), ValueHolder(uploader), ValueHolder(initializer)
        ).get() as TransportRuntime
        assertEquals(
            listOf(clock1, clock2, scheduler, uploader, initializer),
            listOf(runtime.eventClock, runtime.uptimeClock, runtime.scheduler, runtime.uploader, runtime.initializer)
        )
        val creation = LocalTestingProvider(ValueHolder(context), ValueHolder(clock1), ValueHolder(clock2), 0).get() as CreationContextFactory
        assertEquals(listOf(context, clock1, clock2), listOf(creation.context, creation.wallClock, creation.monotonicClock))
        // Arguments go in as context, name, version and come out as schemaVersion 4, context and
        // events.db.
        val database = ReflectiveFieldAccessor(ValueHolder(context), ValueHolder("events.db"), ValueHolder(4), 0).get() as DatabaseHelper
        assertEquals(listOf(4, context, "events.db"), listOf(database.schemaVersion, database.context, database.dbName))
    }

    @Test
    fun localTestingProviderChoosesByTheLocalTestingDirMetaData() {
        // Two distinct instances, so assertSame shows which factory was chosen.
        val (installed, local) = j2_2() to j2_2()
        val provider = LocalTestingProvider(h2_2(context), factory(installed), factory(local), 0)
        // Without local_testing_dir meta-data the installed object is returned.
        assertSame(installed, provider.create())
        // Sets application meta-data through the Robolectric package manager. create() reads it
        // again on each call, so the next call switches to the local object.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("local_testing_dir", "local") }
        assertSame(local, provider.create())
    }

    @Test
    fun fieldAccessorReadsAndWritesTheFieldAndWrapsFailures() {
        val holder = Holder()
        val field = Holder::class.java.getField("name")
        // Built over an instance, its Field and the type expected of the value.
        val accessor = ReflectiveFieldAccessor(holder, field, String::class.java, 0)
        assertEquals("a", accessor.fieldValue)
        accessor.setFieldValue("b")
        assertEquals("b", holder.name)
        // Writing an Int into a String field makes Field.set throw IllegalArgumentException, which
        // arrives as the cause of zzbx.
        assertTrue(assertThrows(zzbx::class.java) { accessor.setFieldValue(1) }.cause is IllegalArgumentException)
        val wrongType = ReflectiveFieldAccessor(holder, field, Integer::class.java, 0)
        // Reading the String b as Integer fails the cast, and that ClassCastException is wrapped
        // the same way.
        assertTrue(assertThrows(zzbx::class.java) { wrongType.fieldValue }.cause is ClassCastException)
    }

    @Test
    fun postUpdateDeliversTheUpdateOnTheRegistryHandler() {
        val receiver = UpdateReceiver()
        // postUpdate(5) goes through the registry's handler instead of reaching the receiver
        // directly.
        WorkSchedulerProvider(UpdateRegistry(), receiver, Intent(), context).postUpdate(5)
        // Still 0 before idle, so delivery waits for the main looper.
        assertEquals(0, receiver.status)
        idle()
        // After idle the receiver holds status 6 and the posted value 5.
        assertEquals(listOf(6, 5), listOf(receiver.status, receiver.value))
    }

    @Test
    fun eventStoreKeepsTheNewestEventsOfASession() {
        val files = FileStore(context.filesDir)
        // SettingsController(2) limits the store to two events per session here.
        val store = EventStore(files, SettingsController(2))
        store.persistEvent(l_2(1, "crash"), "s1", false)
        store.persistEvent(l_2(2, "crash"), "s1", false)
        // The third event is persisted with true; three events under a limit of two drop the
        // oldest.
        store.persistEvent(l_2(3, "anr"), "s1", true)
        val session = File(files.sessionsDir, "s1")
        // Names carry a zero-padded number, and the file of the event persisted with true ends in
        // an underscore; sorting makes the check independent of listing order.
        assertEquals(listOf("event0000000001", "event0000000002_"), session.list()!!.sorted())
        val event = JSONObject(EventStore.readFile(File(session, "event0000000002_")))
        // The underscored file holds the newest event as JSON: timestamp 3, type anr.
        assertEquals(listOf<Any>(3, "anr"), listOf(event.getInt("timestamp"), event.getString("type")))
    }

    @Test
    fun eventStoreListsReportsInItsOrderAndKeepsUtf8() {
        val files = FileStore(context.filesDir)
        // Files are written out of name order into three folders: a and c into reports, b into
        // priority reports, y and z into native reports.
        for ((folder, name) in listOf(files.reportsDir to "a", files.nativeReportsDir to "y", files.reportsDir to "c",
                files.nativeReportsDir to "z", files.priorityReportsDir to "b")) {
            EventStore.writeFile(File(folder, name), "Звонок ☎")
        }
        val reports = EventStore(files, SettingsController(2)).listAllFiles()
        // Expected order: reports and priority reports together by descending name (c, b, a), then
        // native reports the same way (z, y).
        assertEquals(listOf("c", "b", "a", "z", "y"), reports.map { it.name })
        // Text with Cyrillic letters and a symbol outside ASCII reads back unchanged, so writeFile
        // and readFile agree on UTF-8.
        assertEquals("Звонок ☎", EventStore.readFile(reports[0]))
    }

    @Test
    fun unzipWritesOnlyInsideTheTargetFolder() {
        val dir = context.filesDir
        // The archive holds a normal entry and one whose name climbs out of the target with ../.
        StandIn.zip(File(dir, "in.zip"), mapOf("a.txt" to "A".toByteArray(), "../evil.txt" to "E".toByteArray()))
        File(dir, "out").mkdirs()
        // Arguments are the source folder with a trailing slash, the archive name and the target
        // folder.
        MultiDexInstaller.unzip("$dir/", "in.zip", "$dir/out/")
        assertEquals("A", File(dir, "out/a.txt").readText())
        // Following the entry name would put evil.txt in filesDir, one level above out.
        assertFalse(File(dir, "evil.txt").exists())
    }

    @Test
    fun installerAddsEntriesToTheLoaderAndMakesDexElements() {
        val installer = MultiDexInstaller()
        val loader = PathLoader()
        // A real file, so an existing path can be compared with a missing one.
        val split = File(context.filesDir, "split.apk").apply { writeText("split") }
        assertTrue(installer.e(loader, split, context.cacheDir, false))
        assertFalse(installer.e(loader, File(context.filesDir, "missing.apk"), context.cacheDir, false))
        installer.g(loader, hashSetOf(context.cacheDir))
        assertEquals(split.path + File.pathSeparator + context.cacheDir.path, loader.path)
        // Because makeDexElements echoes its inputs, [1, filesDir, 0] shows one file, filesDir and
        // an empty error list reached it.
        assertEquals(listOf(1, context.filesDir, 0), installer.c(loader, arrayListOf(split), context.filesDir, arrayListOf()).toList())
    }
}
