/*
 * Plain JUnit tests cover CombinedContext and SuspendBlockContinuation. The context fixture chains
 * a name, a job and a dispatcher, and checks lookup, removal, equality and text. The continuation
 * fixture counts how often its block runs and records every result its completion receives in
 * resumed.
 */
package lib;

import static org.junit.Assert.*;

import J3.CombinedContext;
import K3.SuspendBlockContinuation;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineName;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import org.junit.Test;

public class CoroutineTest {
    final CoroutineName name = new CoroutineName("n");
    final CoroutineContext.Element dispatcher = Dispatchers.getUnconfined();
    final Job job = JobKt.Job(null);
    /**
     * The name wraps a pair of job and dispatcher, giving three elements in a chain.
     */
    final CombinedContext context = new CombinedContext(name, new CombinedContext(job, dispatcher));

    @Test
    public void combinedContextGetFoldMinusKeyEqualsToString() {
        assertSame(name, context.get(CoroutineName.Key));
        assertSame(dispatcher, context.get(kotlin.coroutines.ContinuationInterceptor.Key));
        assertNull(context.get(CoroutineExceptionHandler.Key));
        // toString lists the elements from the innermost, the dispatcher, out to the name.
        assertEquals("[" + dispatcher + ", " + job + ", " + name + "]", context.toString());
        // minusKey drops the element with that key and keeps the rest. Removing one of two leaves
        // the other element itself, and an absent key returns the same context.
        assertEquals(new CombinedContext(name, dispatcher), context.minusKey(Job.Key));
        assertEquals(new CombinedContext(job, dispatcher), context.minusKey(CoroutineName.Key));
        assertSame(context, context.minusKey(CoroutineExceptionHandler.Key));
        assertSame(name, new CombinedContext(name, job).minusKey(Job.Key));
        CombinedContext reordered = new CombinedContext(dispatcher, new CombinedContext(name, job));
        // Equality ignores how the elements are nested: the same three in another order compare
        // equal and share a hash, while a subset or a different name does not.
        assertEquals(reordered, context);
        assertEquals(reordered.hashCode(), context.hashCode());
        assertNotEquals(new CombinedContext(name, job), context);
        assertNotEquals(new CombinedContext(new CoroutineName("m"), new CombinedContext(job, dispatcher)), context);
    }

    final List<Object> resumed = new ArrayList<>();
    int runs;

    SuspendBlockContinuation coroutine() {
        Continuation<Object> completion = new Continuation<Object>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { resumed.add(result); }
        };
        // The block counts its runs and returns text built from the receiver w.
        return new SuspendBlockContinuation(completion, EmptyCoroutineContext.INSTANCE, (receiver, cont) -> {
            runs++;
            return "ran " + receiver;
        }, "w");
    }

    static Throwable failure(Object result) {
        // A failed result is boxed as Result.Failure, so this cast fails on a success value.
        return ((Result.Failure) result).exception;
    }

    @Test
    public void continuationRunsItsBlockOnceAndRefusesAThirdResume() {
        SuspendBlockContinuation c = coroutine();
        // The first resume runs the block and completes with its result. The second is passed to
        // the completion unchanged, and the third completes with a failure.
        c.resumeWith(kotlin.Unit.INSTANCE);
        c.resumeWith("second");
        c.resumeWith("third");
        assertEquals(1, runs);
        assertEquals("ran w", resumed.get(0));
        assertEquals("second", resumed.get(1));
        assertEquals("This coroutine had already completed", failure(resumed.get(2)).getMessage());
    }

    @Test
    public void failedFirstResumeSkipsTheBlock() {
        IOException e = new IOException();
        // A failure on the first resume goes straight to the completion without running the block.
        coroutine().resumeWith(ResultKt.createFailure(e));
        assertEquals(0, runs);
        assertSame(e, failure(resumed.get(0)));
    }
}
