package unnamed

// الـ coroutine الذي يُطلق عند طلب التمرير إلى صفحة في الـ pager
class RequestScrollToPageContinuation(
    private val pagerState: pn4,
) {
    suspend fun run() {
        // Exceptions from this call reach the caller; nothing is caught here.
        pagerState.p(j64.Default, om5(2, null))
    }
}
