/*
 * Stand-in base for the other apps' gRPC services that the picker binds to over the binder
 * transport (Photos curated wallpapers, customization-bundle data seed, adaptive wallpaper). Each
 * subclass answers one unary method from the data it holds; start() serves it and returns the
 * binder that a bindService call to the service's component receives.
 */
package standin;

import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.StatusException;
import io.grpc.binder.AndroidComponentAddress;
import io.grpc.binder.BinderServerBuilder;
import io.grpc.binder.IBinderReceiver;
import io.grpc.stub.ServerCalls;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public abstract class GrpcBinderService {
    private static final MethodDescriptor.Marshaller<byte[]> BYTES =
            new MethodDescriptor.Marshaller<byte[]>() {
                @Override
                public InputStream stream(byte[] value) {
                    return new ByteArrayInputStream(value);
                }

                @Override
                public byte[] parse(InputStream stream) {
                    try {
                        return stream.readAllBytes();
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                }
            };

    public final ComponentName component;
    private final String serviceName;
    private final String methodName;

    protected GrpcBinderService(ComponentName component, String serviceName, String methodName) {
        this.component = component;
        this.serviceName = serviceName;
        this.methodName = methodName;
    }

    /** Answers one request, given and returned as protobuf wire bytes. */
    protected abstract byte[] answer(byte[] request) throws StatusException;

    /** Starts serving and returns the binder of the service. */
    public IBinder start() throws IOException {
        MethodDescriptor<byte[], byte[]> method =
                MethodDescriptor.<byte[], byte[]>newBuilder()
                        .setType(MethodDescriptor.MethodType.UNARY)
                        .setFullMethodName(
                                MethodDescriptor.generateFullMethodName(serviceName, methodName))
                        .setRequestMarshaller(BYTES)
                        .setResponseMarshaller(BYTES)
                        .build();
        IBinderReceiver receiver = new IBinderReceiver();
        BinderServerBuilder.forAddress(
                        AndroidComponentAddress.forBindIntent(
                                new Intent("grpc.io.action.BIND").setComponent(component)),
                        receiver)
                .addService(
                        ServerServiceDefinition.builder(serviceName)
                                .addMethod(
                                        method,
                                        ServerCalls.asyncUnaryCall(
                                                (request, observer) -> {
                                                    try {
                                                        observer.onNext(answer(request));
                                                        observer.onCompleted();
                                                    } catch (StatusException e) {
                                                        observer.onError(e);
                                                    }
                                                }))
                                .build())
                .build()
                .start();
        return receiver.get();
    }
}
