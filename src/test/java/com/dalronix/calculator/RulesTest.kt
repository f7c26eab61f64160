package com.dalronix.calculator

import androidx.lifecycle.ViewModel
import com.dalronix.calculator.data.repository.AdRepository
import com.dalronix.calculator.di.viewmodel.ViewModelFactory
import com.dalronix.calculator.utils.CustomTimeUtils.isLessThanWeekAgo
import com.dalronix.calculator.utils.TextUtils
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

private open class A : ViewModel()
private class B : A()

@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test fun textUtils() = with(TextUtils) {
        assertEquals(listOf(true, false, false), listOf("12", "5", "1a").map { isPasswordCorrect(it) })
        assertEquals(listOf(true, false, false), listOf("7", "1.5", null).map { isInteger(it) })
        assertEquals(listOf("1", "", null), listOf("12", "", null).map { removeLastChar(it) })
        assertEquals(listOf(true, true, true, true, true, false), listOf("%", "-", "+", "*", "/", "decimal").map { isOperator(it) })
        assertEquals(listOf("1023 B", "1.5 KB", "1.5 kB", "3.0 GB"), listOf(1023L to false, 1536L to false, 1536L to true, 3L shl 30 to false)
            .map { getHumanReadableByteCount(it.first, it.second) })
    }

    @Test fun weekAgo() {
        val week = 7 * 86_400_000L
        assertTrue(isLessThanWeekAgo(System.currentTimeMillis() - week + 60_000))
        assertFalse(isLessThanWeekAgo(System.currentTimeMillis() - week))
    }

    @Test fun viewModelFactory() {
        val a = A()
        val b = B()
        assertSame(a, ViewModelFactory(linkedMapOf(B::class.java to Provider<ViewModel> { b }, A::class.java to Provider<ViewModel> { a })).create(A::class.java))
        assertSame(b, ViewModelFactory(mapOf(B::class.java to Provider<ViewModel> { b })).create(A::class.java))
        assertThrows(IllegalArgumentException::class.java) { ViewModelFactory(mapOf(B::class.java to Provider<ViewModel> { b })).create(MainViewModel::class.java) }
        val e = assertThrows(RuntimeException::class.java) { ViewModelFactory(mapOf(A::class.java to Provider<ViewModel> { error("x") })).create(A::class.java) }
        assertTrue(e.cause is IllegalStateException)
    }

    @Test fun tapRule() = withFile("remoteconfig.template", """{"TapForOnboarding":4,"TapForAd":3}""") {
        val repo = AdRepository()
        assertEquals(50 to 50, repo.getTapForOnboarding() to repo.getTapForAd())
        idle()
        assertEquals(4 to 3, repo.getTapForOnboarding() to repo.getTapForAd())
        val due = mutableListOf<Int>()
        var n = 0
        fun taps(k: Int) = MainViewModel(prefs(), repo).apply { isNeedShowInter().observeForever { if (it) due += n } }
            .also { m -> repeat(k) { n++; m.tapIncrement(); idle() } }
        taps(9)
        assertEquals(listOf(6, 9) to 3, due to prefs().tapCount)
        n = 3
        taps(3)
        assertEquals(listOf(6, 9, 6), due)
    }
}
