/*
 * Builds the Gson that the Retrofit converter uses: lenient parsing, dates as "yyyy-MM-dd
 * HH:mm:ss", and inner-class serialization turned off.
 */
package com.hb.android.repository

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NetworkGsonCreator {
    operator fun invoke(scope: Scope, it: ParametersHolder): Gson {
        return GsonBuilder()
            .disableInnerClassSerialization()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .setLenient()
            .create()
    }
}
