/*
 * Installs an S3 key-prefix resolver on a storage plugin configuration builder; the resolver hands
 * one fixed prefix to onSuccess for every access level and identity, and it never calls onError.
 */
package app.uploader

import com.amplifyframework.core.Consumer
import com.amplifyframework.storage.StorageAccessLevel
import com.amplifyframework.storage.StorageException
import com.amplifyframework.storage.s3.configuration.AWSS3PluginPrefixResolver
import com.amplifyframework.storage.s3.configuration.AWSS3StoragePluginConfiguration

object StoragePluginConfigurer {

    fun configure(builder : AWSS3StoragePluginConfiguration.Builder){
        builder.setAwsS3PluginPrefixResolver(object : AWSS3PluginPrefixResolver{
            override fun resolvePrefix(
                accessLevel: StorageAccessLevel,
                targetIdentityId: String?,
                onSuccess: Consumer<String>,
                onError: Consumer<StorageException>
            ) {
                // All arguments are ignored, so every key gets the same prefix.
                onSuccess.accept("")
            }
        })
    }

}
