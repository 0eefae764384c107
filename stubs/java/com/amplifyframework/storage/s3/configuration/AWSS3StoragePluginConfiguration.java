// Stand-in for Amplify's S3 storage plugin (com.amplifyframework:aws-storage-s3; not served
// here): the plugin's options, built with invoke { ... } on a Builder. The default prefixes are
// S3 plugin's: "public/", "protected/<identity>/" and "private/<identity>/".
package com.amplifyframework.storage.s3.configuration;

import com.amplifyframework.storage.StorageAccessLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AWSS3StoragePluginConfiguration {

    private final AWSS3PluginPrefixResolver prefixResolver;

    private AWSS3StoragePluginConfiguration(Builder builder) {
        // A null target identity gives "…/null/" here; Amplify's default uses the signed-in
        // identity.
        prefixResolver = builder.prefixResolver != null ? builder.prefixResolver
                : (accessLevel, targetIdentityId, onSuccess, onError) -> onSuccess.accept(
                accessLevel == StorageAccessLevel.PUBLIC ? "public/"
                        : accessLevel.name().toLowerCase() + "/" + targetIdentityId + "/");
    }

    public static AWSS3StoragePluginConfiguration invoke(Function1<Builder, Unit> configure) {
        Builder builder = new Builder();
        configure.invoke(builder);
        return new AWSS3StoragePluginConfiguration(builder);
    }

    public AWSS3PluginPrefixResolver getAWSS3PluginPrefixResolver() {
        return prefixResolver;
    }

    public static final class Builder {
        private AWSS3PluginPrefixResolver prefixResolver;

        public void setAwsS3PluginPrefixResolver(AWSS3PluginPrefixResolver prefixResolver) {
            this.prefixResolver = prefixResolver;
        }
    }
}
