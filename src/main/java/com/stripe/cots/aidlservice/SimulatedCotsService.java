/*
 * Supplies the simulator-backed service, whose createMessageHandler produces the message handler
 * through a component builder and returns it through the continuation-based entry point of the
 * base service. Class and method names are rebuilt at run time from a byte table loaded once in
 * the static initializer, and decode writes each rebuilt string into a one-element output array.
 * The method first fetches an array of elements by reflection and turns each into an int. It then
 * walks those ints as a program whose steps are passed to a HandlerState that carries operands,
 * values and results between steps. Failures are unwrapped to their cause when one exists and
 * rethrown unchecked.
 */
package com.stripe.cots.aidlservice;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.runtime.cache.ReflectionCache;
import com.stripe.cots.simulator.DaggerSimulatedCotsComponent;
import com.stripe.cots.simulator.SimulatedCotsComponent;

import java.lang.reflect.Constructor;

import kotlin.coroutines.Continuation;

/**
 * Extends [AbstractCotsService] to embed and run the simulator.
 */
public final class SimulatedCotsService extends AbstractCotsService {
    private static int seed;
    /**
     * Table of 2392 bytes that decode and createMessageHandler both index for offsets, lengths and
     * start values.
     */
    private static byte[] encodedStrings;

    static {
        // The fields are reset before loading. Any failure in loadEncodedStrings escapes this
        // initializer, so the class cannot be initialized without a loaded table.
        seed = 0;
        encodedStrings = null;
        loadEncodedStrings();
    }

    // Rebuilds a string from the delta-encoded byte table.
    private static void decode(short offset, short length, int start, Object[] out) {
        // Arguments arrive biased: the read index is 2376 minus offset, the output size is 2296
        // minus length, and the first character is 118 minus start. For example, length 2295
        // yields one character and length 2280 yields sixteen.
        int index = 2376 - offset;
        byte[] data = encodedStrings;
        int current = 118 - start;
        byte[] chars = new byte[2296 - length];
        // last is the final position in chars, one below the array size, so the loop stops after
        // writing exactly that many bytes.
        int last = 2295 - length;
        int pos;
        // When the table is absent, the first character is shifted by index plus 2. Both branches
        // begin writing at position zero.
        if (data == null) {
            current = index + current + 2;
            pos = 0;
        } else {
            pos = 0;
        }
        // Each pass writes the current byte, then reads the next delta and adds delta plus 2 to
        // form the following character. Because index is advanced before the write, the first
        // delta read is at 2377 minus offset.
        while (true) {
            index++;
            chars[pos] = (byte) current;
            if (pos == last) {
                // This String constructor uses a high byte of zero, so each output char equals its
                // byte taken as unsigned.
                out[0] = new String(chars, 0);
                return;
            }
            byte delta = data[index];
            pos++;
            // The sum is computed in int and narrowed to byte at the next write, so values past
            // 127 wrap around.
            current = current + delta + 2;
        }
    }

    /**
     * The shared table and seed are published only after the copy succeeds. Any failure is
     * rethrown unchecked through sneakyThrow.
     */
    static void loadEncodedStrings() {
        try {
            byte[] bytes = new byte[2392];
            System.arraycopy(""
                    .getBytes("ISO-8859-1"), 0, bytes, 0, 2392);
            encodedStrings = bytes;
            seed = 56;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Delegates to the base service with no added work.
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Delegates to the base service with no added work.
     */
    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    // Runs an encoded opcode program that assembles the simulator component.
    @Override
    public Object createMessageHandler(Continuation<? super Object> continuation) {
        // Every throwable raised in the body, checked ones included, is rethrown unchecked via
        // sneakyThrow, so callers see the original type.
        try {
            // state is built from this service and the continuation. The dispatch loop below
            // passes data to it through operand, result and value, and reads status.
            HandlerState state = new HandlerState(this, continuation);
            byte[] data = encodedStrings;
            short programKey = (short) data[54];
            Object[] receiverOut = new Object[1];
            // The length comes from table byte 54, and the start from that byte ORed with 0x45.
            // The resulting string is the instance the first reflective method is invoked on.
            decode((short) 2373, programKey, (byte) (programKey | 0x45), receiverOut);
            String receiver = (String) receiverOut[0];
            short sharedOffset = (short) 78;
            byte start = (byte) -data[2];
            Object[] argumentOut = new Object[1];
            // Length 2295 produces a one-character string, passed as the single argument of that
            // call.
            decode(sharedOffset, (short) 2295, start, argumentOut);
            String argument = (String) argumentOut[0];
            Throwable error;
            // Block l1 is left with error set whenever a reflective step fails, and control then
            // falls to the unwrap-and-rethrow code after it.
            l1: {
                short sharedLength;
                Object[] elements;
                try {
                    Object[] receiverArgs = {argument};
                    // Length 2280 yields 16-character names. It is reused for later class-name
                    // decodes, including inside both loops.
                    sharedLength = (short) 2280;
                    byte classStart = (byte) -data[24];
                    Object[] classOut = new Object[1];
                    decode(sharedOffset, sharedLength, classStart, classOut);
                    // Class, method name and parameter type are each rebuilt and resolved, then
                    // the method is invoked on receiver with argument. A result that is not an
                    // Object array fails the cast and is caught like any reflective failure.
                    Class<?> receiverClass = Class.forName((String) classOut[0]);
                    // With seed at 56, this offset is 56 | 7 = 63.
                    short methodOffset = (short) (seed | 7);
                    byte methodStart = (byte) data[9];
                    Object[] methodOut = new Object[1];
                    decode(methodOffset, (short) 2291, methodStart, methodOut);
                    String methodName = (String) methodOut[0];
                    Class[] parameterTypes = new Class[1];
                    byte parameterStart = (byte) -data[24];
                    Object[] parameterOut = new Object[1];
                    decode(sharedOffset, sharedLength, parameterStart, parameterOut);
                    parameterTypes[0] = Class.forName((String) parameterOut[0]);
                    elements = (Object[]) receiverClass.getMethod(methodName, parameterTypes).invoke(receiver, receiverArgs);
                } catch (Throwable t) {
                    error = t;
                    break l1;
                }
                // opcodes holds one int per element, in the same order, so the program length
                // equals the element count.
                int[] opcodes = new int[elements.length];
                int index = 0;
                // Label l2 lets the conversion loop and case -11 leave both loops at once with
                // error set.
                l2: while (true) {
                    // First phase: convert each element. Once index reaches the length, control
                    // passes to the dispatch loop, which leaves only by return, by break l2 or by
                    // an exception.
                    if (index < elements.length) {
                        Object element = elements[index];
                        int opcode;
                        try {
                            Object[] args = {element};
                            byte[] bytes = encodedStrings;
                            short classOffset = (short) -bytes[2307];
                            short classLength = (short) 2279;
                            byte classStart = (byte) -bytes[24];
                            Object[] classOut = new Object[1];
                            decode(classOffset, classLength, classStart, classOut);
                            Class<?> parserClass = Class.forName((String) classOut[0]);
                            short methodOffset = (short) (bytes[2374] + 1);
                            byte methodStart = (byte) bytes[54];
                            Object[] methodOut = new Object[1];
                            decode(methodOffset, (short) 2289, methodStart, methodOut);
                            String methodName = (String) methodOut[0];
                            Class[] parameterTypes = new Class[1];
                            byte parameterStart = (byte) -bytes[24];
                            Object[] parameterOut = new Object[1];
                            decode(sharedOffset, sharedLength, parameterStart, parameterOut);
                            parameterTypes[0] = Class.forName((String) parameterOut[0]);
                            // A static method on the resolved class turns the element into an
                            // object. A no-argument accessor on a second resolved class then reads
                            // its int, which is unboxed into opcode.
                            Object boxed = parserClass.getMethod(methodName, parameterTypes).invoke(null, args);
                            short valueClassOffset = (short) -bytes[2307];
                            byte valueClassStart = (byte) -bytes[24];
                            Object[] valueClassOut = new Object[1];
                            decode(valueClassOffset, classLength, valueClassStart, valueClassOut);
                            Class<?> valueClass = Class.forName((String) valueClassOut[0]);
                            short accessorOffset = (short) (bytes[2357] + 1);
                            byte accessorStart = (byte) -bytes[29];
                            Object[] accessorOut = new Object[1];
                            decode(accessorOffset, (short) 2288, accessorStart, accessorOut);
                            // A null parameter array in getMethod and null arguments in invoke
                            // both mean no parameters.
                            opcode = (Integer) valueClass.getMethod((String) accessorOut[0], null).invoke(boxed, null);
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                        opcodes[index] = opcode;
                        index++;
                        continue;
                    }
                    // Second phase: pc starts at 0, and state.step maps each opcode to a case.
                    // nextPc defaults to pc plus 1, so straight-line steps advance by one.
                    int pc = 0;
                    while (true) {
                        int nextPc = pc + 1;
                        // Breaking l4 makes nextPc the new pc. Cases that assign pc and continue
                        // skip that assignment.
                        l4: {
                            int operand;
                            // Breaking l5 hands operand to the state and runs step 11 before
                            // advancing.
                            l5: {
                                // Breaking l6 or l7 stores a result and runs step 2. l7 stores
                                // value, while a plain break out of the switch stores created.
                                l6: {
                                    Object value;
                                    l7: {
                                        Object created;
                                        switch (state.step(opcodes[pc])) {
                                            // Cases -28 and -27 set an absolute next pc; after
                                            // -28, execution resumes at opcodes[14].
                                            case -28:
                                                nextPc = 14;
                                                break l4;
                                            case -27:
                                                nextPc = 752;
                                                break l4;
                                            case -26:
                                                {
                                                    // Step 150 runs first, and the jump to 751 is taken
                                                    // only when status is then zero. Otherwise the
                                                    // default pc plus 1 applies.
                                                    state.step(150);
                                                    if (state.status == 0) {
                                                        nextPc = 751;
                                                    }
                                                    break l4;
                                                }
                                            // Cases -25 through -12 only supply a fixed operand to
                                            // step 11.
                                            case -25:
                                                operand = 516;
                                                break l5;
                                            case -24:
                                                operand = -516;
                                                break l5;
                                            case -23:
                                                operand = 517;
                                                break l5;
                                            case -22:
                                                operand = -515;
                                                break l5;
                                            case -21:
                                                operand = -137262577;
                                                break l5;
                                            case -20:
                                                operand = 1959200421;
                                                break l5;
                                            case -19:
                                                operand = 71824745;
                                                break l5;
                                            case -18:
                                                operand = -1959200421;
                                                break l5;
                                            case -17:
                                                operand = 345;
                                                break l5;
                                            case -16:
                                                operand = -344;
                                                break l5;
                                            case -15:
                                                operand = -432930723;
                                                break l5;
                                            case -14:
                                                operand = 670788003;
                                                break l5;
                                            case -13:
                                                operand = -1430698009;
                                                break l5;
                                            case -12:
                                                operand = -670788003;
                                                break l5;
                                            case -11:
                                                {
                                                    // Like cases -7 to -3, this sets operand 1 and runs
                                                    // steps 3 and 4 before reading state.value.
                                                    state.operand = 1;
                                                    state.step(3);
                                                    state.step(4);
                                                    Object target = state.value;
                                                    try {
                                                        Object[] args = {target};
                                                        byte[] bytes = encodedStrings;
                                                        short classOffset = (short) (bytes[2309] - 1);
                                                        byte classStart = (byte) -bytes[24];
                                                        Object[] classOut = new Object[1];
                                                        decode(classOffset, sharedLength, classStart, classOut);
                                                        Class<?> targetClass = Class.forName((String) classOut[0]);
                                                        short methodOffset = (short) bytes[2391];
                                                        byte methodStart = (byte) -bytes[29];
                                                        Object[] methodOut = new Object[1];
                                                        decode(methodOffset, sharedLength, methodStart, methodOut);
                                                        String methodName = (String) methodOut[0];
                                                        Class[] parameterTypes = new Class[1];
                                                        short parameterOffset = (short) bytes[54];
                                                        byte parameterStart = (byte) -bytes[24];
                                                        Object[] parameterOut = new Object[1];
                                                        decode(parameterOffset, (short) (parameterOffset | 0x8e8), parameterStart, parameterOut);
                                                        parameterTypes[0] = Class.forName((String) parameterOut[0]);
                                                        // A static reflective call on the target yields the
                                                        // int operand, which then goes through step 11 like
                                                        // the constant cases. A failure here leaves both
                                                        // loops through l2.
                                                        operand = (Integer) targetClass.getMethod(methodName, parameterTypes).invoke(null, args);
                                                        break l5;
                                                    } catch (Throwable t) {
                                                        error = t;
                                                        break l2;
                                                    }
                                                }
                                            case -10:
                                                {
                                                    // This is the only normal exit. After step 10, the
                                                    // method returns whatever state.value then holds.
                                                    state.step(10);
                                                    return state.value;
                                                }
                                            // Cases -9, -8 and -1 assign pc directly and continue,
                                            // bypassing nextPc, so neither step 2 nor step 11 runs
                                            // for them.
                                            case -9:
                                                pc = 2;
                                                continue;
                                            case -8:
                                                pc = 16;
                                                continue;
                                            case -7:
                                                {
                                                    state.operand = 1;
                                                    state.step(3);
                                                    state.step(4);
                                                    // The messageHandler of the component taken from the
                                                    // state becomes the stored value.
                                                    value = ((SimulatedCotsComponent) state.value).messageHandler();
                                                    break l7;
                                                }
                                            case -6:
                                                {
                                                    state.operand = 1;
                                                    state.step(3);
                                                    state.step(4);
                                                    value = ((DaggerSimulatedCotsComponent.Builder) state.value).build();
                                                    break l7;
                                                }
                                            case -5:
                                                {
                                                    // Operand 2 is followed by two step-4 calls, with
                                                    // state.value read after each: first the builder,
                                                    // then the argument passed to module.
                                                    state.operand = 2;
                                                    state.step(3);
                                                    state.step(4);
                                                    DaggerSimulatedCotsComponent.Builder builder = (DaggerSimulatedCotsComponent.Builder) state.value;
                                                    state.step(4);
                                                    value = builder.module(state.value);
                                                    break l7;
                                                }
                                            case -4:
                                                {
                                                    state.operand = 1;
                                                    state.step(3);
                                                    state.step(4);
                                                    Application application = (Application) state.value;
                                                    try {
                                                        Object[] args = {application};
                                                        // The constructor is looked up in ReflectionCache by
                                                        // key first, and resolved with the arguments shown
                                                        // only on a miss.
                                                        Object cached = ReflectionCache.get(-53329800);
                                                        if (cached == null) {
                                                            cached = ReflectionCache.resolve((char) TextUtils.getCapsMode("", 0, 0),
                                                                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 22,
                                                                    12890 - (KeyEvent.getMaxKeyCode() >> 16),
                                                                    -846057539, false, null,
                                                                    new Class[]{Application.class});
                                                        }
                                                        // The new instance, built from the application, is
                                                        // stored as created through the plain break below. A
                                                        // failure is unwrapped to its cause and thrown
                                                        // directly rather than through l2.
                                                        created = ((Constructor) cached).newInstance(args);
                                                        break;
                                                    } catch (Throwable t) {
                                                        Throwable cause = t.getCause();
                                                        if (cause != null) {
                                                            throw cause;
                                                        }
                                                        throw t;
                                                    }
                                                }
                                            case -3:
                                                {
                                                    state.operand = 1;
                                                    state.step(3);
                                                    state.step(4);
                                                    // Reads the Application of the service taken from
                                                    // the state.
                                                    value = ((SimulatedCotsService) state.value).getApplication();
                                                    break l7;
                                                }
                                            case -2:
                                                // Starts a fresh component builder and stores it as
                                                // the step result.
                                                created = DaggerSimulatedCotsComponent.builder();
                                                break;
                                            case -1:
                                                pc = 11;
                                                continue;
                                            // Any other step result leaves through l4 and simply
                                            // advances to the next opcode.
                                            default:
                                                break l4;
                                        }
                                        state.result = created;
                                        break l6;
                                    }
                                    state.result = value;
                                }
                                state.step(2);
                                break l4;
                            }
                            state.operand = operand;
                            state.step(11);
                        }
                        pc = nextPc;
                    }
                }
            }
            // Reached only after a stored failure. A wrapped exception, such as the one reflective
            // invoke raises for a failing target, is replaced by its cause.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave without a throws clause. The declared
     * RuntimeException return lets callers write throw sneakyThrow(...), though the method never
     * returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
