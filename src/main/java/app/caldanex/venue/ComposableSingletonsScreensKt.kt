/*
 * Supplies fixed composable content for screen slots: each field wraps one block from this package
 * with composableLambdaInstance and keeps the wrapper. A screen reads a field and hands it to a
 * slot parameter. When that composable runs the slot, it calls the wrapper with its receiver scope
 * if there is one, then the current Composer, then the changed bitmask. The wrapper opens a
 * restart group under the field's key and runs the block. The field's type decides where it fits:
 * Function2 fields fill plain composable slots, and a Function3 field's first type argument limits
 * it to RowScope, ColumnScope, BoxScope or LazyItemScope content.
 */
@file:Suppress("UNCHECKED_CAST")

package app.caldanex.venue

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * One shared instance per composable block, created together the first time anything reads this
 * object and kept for the life of the process. Every call site reads the same instance, so the
 * lambda it passes down is the same reference on every composition. That lets a composable
 * receiving it skip when nothing else changed. The JVM runs an object's initialiser under the
 * class-initialisation lock, so two threads touching it at once still see one instance per field.
 * The file-wide UNCHECKED_CAST suppression covers the `as Function2<...>` casts below. Generic
 * arguments are erased, but `as` on a function type also checks the arity, and the lambda wrapper
 * always reports arity 2, so the three-argument fields take their block via `unchecked()`. A block
 * whose parameters don't match the declared scope would fail only when invoked, not while this
 * object initialises.
 */
internal object `ComposableSingletons$ScreensKt` {
    /**
     * First field in declaration order, so the object builds it first; the rest follow top to
     * bottom whatever the numbering of their blocks. Reading any one field builds every wrapper
     * here, but no block runs until a slot invokes it. With tracked = false the wrapper records no
     * scopes that invoked it. That is enough because this val is never reassigned and the block is
     * fixed when the wrapper is built, so nothing ever needs invalidating. The RowScope receiver
     * fits content slots typed RowScope.() -> Unit, such as a Material Button's content.
     */
    internal val clearButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1762911361,
            tracked = false,
            block = ComposableSingletonsScreensKt1,
        ).unchecked()

    internal val deletePrinterTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1783825083,
            tracked = false,
            block = ComposableSingletonsScreensKt68,
        ) as Function2<Composer, Int, Unit>

    /**
     * A plain composable like deletePrinterTitle, but a separate wrapper over its own block; its
     * key is what lets the composer tell the two apart if one replaces the other at the same slot.
     */
    internal val cannotUndoText: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 210351640,
            tracked = false,
            block = ComposableSingletonsScreensKt79,
        ) as Function2<Composer, Int, Unit>

    /**
     * The Int this receives is the changed bitmask computed by whichever composable invokes the
     * slot, not a value chosen here.
     */
    internal val editItemTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1476911530,
            tracked = false,
            block = ComposableSingletonsScreensKt90,
        ) as Function2<Composer, Int, Unit>

    /**
     * Built eagerly with the rest of the object even if no screen ever shows it.
     */
    internal val addPrinterTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2126512499,
            tracked = false,
            block = ComposableSingletonsScreensKt101,
        ) as Function2<Composer, Int, Unit>

    /**
     * A negative key is as usable as a positive one, because the composer compares group keys only
     * for equality.
     */
    internal val addStockTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -357373646,
            tracked = false,
            block = ComposableSingletonsScreensKt112,
        ) as Function2<Composer, Int, Unit>

    /**
     * Because the object is never released, this wrapper, and the block it holds, stay reachable
     * for the rest of the process.
     */
    internal val nameLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -636864177,
            tracked = false,
            block = ComposableSingletonsScreensKt123,
        ) as Function2<Composer, Int, Unit>

    /**
     * The BoxScope receiver limits it to Box content, where the block may use BoxScope modifiers
     * such as align. Like the RowScope fields, it needs unchecked() because it takes three
     * arguments.
     */
    internal val loadingBox: Function3<BoxScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 338031085,
            tracked = false,
            block = ComposableSingletonsScreensKt134,
        ).unchecked()

    /**
     * Keep each field's key distinct: if two wrappers shared one and were swapped at the same
     * position, the composer would treat them as one group and reuse the old slots.
     */
    internal val spotLabelLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1473659120,
            tracked = false,
            block = ComposableSingletonsScreensKt145,
        ) as Function2<Composer, Int, Unit>

    /**
     * The three arguments arrive as receiver, then Composer, then changed flags, which is the
     * order a RowScope content slot passes them.
     */
    internal val copyLinkButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -600478208,
            tracked = false,
            block = ComposableSingletonsScreensKt2,
        ).unchecked()

    /**
     * Every screen that passes this field hands over the identical reference, so an equality check
     * on the slot parameter between compositions always succeeds.
     */
    internal val closeButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1212080292,
            tracked = false,
            block = ComposableSingletonsScreensKt13,
        ).unchecked()

    /**
     * Separate from copyAllButton and copyLinkButton: each has its own key and block, so they are
     * different references even if their output looked alike.
     */
    internal val copyButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -184777043,
            tracked = false,
            block = ComposableSingletonsScreensKt24,
        ).unchecked()

    internal val deleteIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1610683344,
            tracked = false,
            block = ComposableSingletonsScreensKt35,
        ) as Function2<Composer, Int, Unit>

    internal val qrCodeIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -316264497,
            tracked = false,
            block = ComposableSingletonsScreensKt46,
        ) as Function2<Composer, Int, Unit>

    /**
     * The block is only stored while the object initialises, not called, so a block that would
     * fail does so when a slot first composes it.
     */
    internal val cardButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1007820905,
            tracked = false,
            block = ComposableSingletonsScreensKt57,
        ).unchecked()

    /**
     * A block newly wired into this object needs a fresh key, not a copy of a neighbour's.
     */
    internal val deleteAreaTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1875265319,
            tracked = false,
            block = ComposableSingletonsScreensKt64,
        ) as Function2<Composer, Int, Unit>

    /**
     * The LazyItemScope receiver makes it the content of a single lazy-list item, such as the
     * content of item { } in a LazyColumn, where the block may use item modifiers like
     * fillParentMaxWidth. Passing the shared instance keeps the item content the same reference
     * each time the list recomposes.
     */
    internal val noLocationsItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 6278777,
            tracked = false,
            block = ComposableSingletonsScreensKt65,
        ).unchecked()

    /**
     * Its position in this object and the number of its block follow different orders, and nothing
     * here depends on either.
     */
    internal val deleteSpotTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1303347122,
            tracked = false,
            block = ComposableSingletonsScreensKt66,
        ) as Function2<Composer, Int, Unit>

    /**
     * Takes three arguments, so it is built with unchecked() rather than a plain cast.
     */
    internal val applyButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 340617727,
            tracked = false,
            block = ComposableSingletonsScreensKt67,
        ).unchecked()

    /**
     * uploadLogoButton is a different wrapper with a different key, so the two are not
     * interchangeable by reference.
     */
    internal val uploadButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -407656664,
            tracked = false,
            block = ComposableSingletonsScreensKt69,
        ).unchecked()

    /**
     * Being an immutable val, it can't be swapped at runtime, which is what lets tracked = false
     * suffice.
     */
    internal val confirmSaleButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1213864893,
            tracked = false,
            block = ComposableSingletonsScreensKt70,
        ).unchecked()

    /**
     * Negative key; the sign carries no meaning to the composer.
     */
    internal val doneButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -728154486,
            tracked = false,
            block = ComposableSingletonsScreensKt71,
        ).unchecked()

    /**
     * Separate from printButton and printAllButton: a call site that switches between them gives
     * its slot a new reference, so the slot recomposes.
     */
    internal val printReceiptButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1560979938,
            tracked = false,
            block = ComposableSingletonsScreensKt72,
        ).unchecked()

    /**
     * A plain composable slot value with its own negative key.
     */
    internal val deleteCategoryTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1196262983,
            tracked = false,
            block = ComposableSingletonsScreensKt73,
        ) as Function2<Composer, Int, Unit>

    internal val deleteItemTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2021430984,
            tracked = false,
            block = ComposableSingletonsScreensKt74,
        ) as Function2<Composer, Int, Unit>

    /**
     * addStockTitle is a plain Function2 while this needs a RowScope receiver, so neither can
     * stand in for the other.
     */
    internal val addStockButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1828946775,
            tracked = false,
            block = ComposableSingletonsScreensKt75,
        ).unchecked()

    /**
     * setStockTitle has a different type, so a title slot can't take this row content by mistake.
     */
    internal val setStockButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1138177693,
            tracked = false,
            block = ComposableSingletonsScreensKt76,
        ).unchecked()

    internal val archiveButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 887788798,
            tracked = false,
            block = ComposableSingletonsScreensKt77,
        ).unchecked()

    internal val signOutTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 107734722,
            tracked = false,
            block = ComposableSingletonsScreensKt78,
        ) as Function2<Composer, Int, Unit>

    internal val addAreaTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -514090182,
            tracked = false,
            block = ComposableSingletonsScreensKt80,
        ) as Function2<Composer, Int, Unit>

    internal val editAreaTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 553132460,
            tracked = false,
            block = ComposableSingletonsScreensKt81,
        ) as Function2<Composer, Int, Unit>

    /**
     * Row content; yesButton and noButton are separate wrappers with their own keys.
     */
    internal val okButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2028132827,
            tracked = false,
            block = ComposableSingletonsScreensKt82,
        ).unchecked()

    /**
     * addSpotButton is row content and this is a plain composable, so the two fit different kinds
     * of slot.
     */
    internal val addSpotTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2099143820,
            tracked = false,
            block = ComposableSingletonsScreensKt83,
        ) as Function2<Composer, Int, Unit>

    internal val addSeveralSpotsTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 226677679,
            tracked = false,
            block = ComposableSingletonsScreensKt84,
        ) as Function2<Composer, Int, Unit>

    internal val printAllQrLabelsTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 662995484,
            tracked = false,
            block = ComposableSingletonsScreensKt85,
        ) as Function2<Composer, Int, Unit>

    /**
     * Row content built once at object initialisation and reused by every caller.
     */
    internal val createButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1463879868,
            tracked = false,
            block = ComposableSingletonsScreensKt86,
        ).unchecked()

    internal val newMenuTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 622861786,
            tracked = false,
            block = ComposableSingletonsScreensKt87,
        ) as Function2<Composer, Int, Unit>

    internal val newCategoryTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 287354389,
            tracked = false,
            block = ComposableSingletonsScreensKt88,
        ) as Function2<Composer, Int, Unit>

    /**
     * A separate instance from addButton, so passing one where the other was used changes the
     * slot's reference.
     */
    internal val addAreaButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 110980980,
            tracked = false,
            block = ComposableSingletonsScreensKt89,
        ).unchecked()

    internal val addMenuButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 342122608,
            tracked = false,
            block = ComposableSingletonsScreensKt91,
        ).unchecked()

    internal val addCategoryButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -835036818,
            tracked = false,
            block = ComposableSingletonsScreensKt92,
        ).unchecked()

    internal val addItemButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1094547056,
            tracked = false,
            block = ComposableSingletonsScreensKt93,
        ).unchecked()

    /**
     * Three-argument row content; the scope argument comes first when it is invoked.
     */
    internal val seedFoodMenuButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 662437482,
            tracked = false,
            block = ComposableSingletonsScreensKt94,
        ).unchecked()

    /**
     * addPrinterTitle has two arguments and a plain cast; this has three and goes through
     * unchecked().
     */
    internal val addPrinterButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 619405688,
            tracked = false,
            block = ComposableSingletonsScreensKt95,
        ).unchecked()

    internal val newItemTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1137802326,
            tracked = false,
            block = ComposableSingletonsScreensKt96,
        ) as Function2<Composer, Int, Unit>

    internal val dismissPrinterButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -814823395,
            tracked = false,
            block = ComposableSingletonsScreensKt97,
        ).unchecked()

    internal val testPrintButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1073996358,
            tracked = false,
            block = ComposableSingletonsScreensKt98,
        ).unchecked()

    /**
     * Row content; the block runs only when a slot composes it, never during object
     * initialisation.
     */
    internal val forgotPinButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -270306493,
            tracked = false,
            block = ComposableSingletonsScreensKt99,
        ).unchecked()

    internal val subscribeButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 348757790,
            tracked = false,
            block = ComposableSingletonsScreensKt100,
        ).unchecked()

    /**
     * Row content, untracked like every other field here.
     */
    internal val manageBillingButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2056855877,
            tracked = false,
            block = ComposableSingletonsScreensKt102,
        ).unchecked()

    internal val editPrinterTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1644871155,
            tracked = false,
            block = ComposableSingletonsScreensKt103,
        ) as Function2<Composer, Int, Unit>

    internal val setUpPayoutsButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -479480247,
            tracked = false,
            block = ComposableSingletonsScreensKt104,
        ).unchecked()

    internal val checkPayoutsButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1539434459,
            tracked = false,
            block = ComposableSingletonsScreensKt105,
        ).unchecked()

    /**
     * A separate wrapper from uploadButton, with its own key.
     */
    internal val uploadLogoButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 141848433,
            tracked = false,
            block = ComposableSingletonsScreensKt106,
        ).unchecked()

    internal val removeLogoButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1777633525,
            tracked = false,
            block = ComposableSingletonsScreensKt107,
        ).unchecked()

    /**
     * exportPdfButton and exportButton are distinct wrappers; switching among them at one call
     * site changes the reference the slot sees.
     */
    internal val exportCsvButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -133919971,
            tracked = false,
            block = ComposableSingletonsScreensKt108,
        ).unchecked()

    /**
     * Plain composable; addIngredientButton is its RowScope counterpart and can't be used in its
     * place.
     */
    internal val addIngredientTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1242356713,
            tracked = false,
            block = ComposableSingletonsScreensKt109,
        ) as Function2<Composer, Int, Unit>

    internal val exportPdfButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1498940763,
            tracked = false,
            block = ComposableSingletonsScreensKt110,
        ).unchecked()

    internal val shareButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 796087701,
            tracked = false,
            block = ComposableSingletonsScreensKt111,
        ).unchecked()

    /**
     * Needs a RowScope receiver, unlike addIngredientTitle.
     */
    internal val addIngredientButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -447622008,
            tracked = false,
            block = ComposableSingletonsScreensKt113,
        ).unchecked()

    internal val addSupplierButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -386941923,
            tracked = false,
            block = ComposableSingletonsScreensKt114,
        ).unchecked()

    /**
     * Plain two-argument composable, unlike setStockButton, which needs a row scope.
     */
    internal val setStockTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 530678327,
            tracked = false,
            block = ComposableSingletonsScreensKt115,
        ) as Function2<Composer, Int, Unit>

    internal val saveRecipeButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 332907681,
            tracked = false,
            block = ComposableSingletonsScreensKt116,
        ).unchecked()

    /**
     * Row content with a negative key; the key only has to differ from the other fields' keys.
     */
    internal val deleteRecipeButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2133247720,
            tracked = false,
            block = ComposableSingletonsScreensKt117,
        ).unchecked()

    internal val replyButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1398199770,
            tracked = false,
            block = ComposableSingletonsScreensKt118,
        ).unchecked()

    /**
     * Fits plain composable slots; no receiver is passed when it is invoked.
     */
    internal val changePinTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1204713035,
            tracked = false,
            block = ComposableSingletonsScreensKt119,
        ) as Function2<Composer, Int, Unit>

    internal val cashSaleTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1394713084,
            tracked = false,
            block = ComposableSingletonsScreensKt120,
        ) as Function2<Composer, Int, Unit>

    internal val startButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 455100593,
            tracked = false,
            block = ComposableSingletonsScreensKt121,
        ).unchecked()

    internal val cardPaymentTitle: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 389822284,
            tracked = false,
            block = ComposableSingletonsScreensKt122,
        ) as Function2<Composer, Int, Unit>

    internal val priceLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1518534996,
            tracked = false,
            block = ComposableSingletonsScreensKt124,
        ) as Function2<Composer, Int, Unit>

    internal val descriptionLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 456571178,
            tracked = false,
            block = ComposableSingletonsScreensKt125,
        ) as Function2<Composer, Int, Unit>

    /**
     * readyButton and servedButton are separate instances; a call site choosing between them by
     * state gives the slot a new reference on each change.
     */
    internal val readyButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2022313546,
            tracked = false,
            block = ComposableSingletonsScreensKt126,
        ).unchecked()

    internal val servedButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 206185644,
            tracked = false,
            block = ComposableSingletonsScreensKt127,
        ).unchecked()

    internal val venueLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1072780608,
            tracked = false,
            block = ComposableSingletonsScreensKt128,
        ) as Function2<Composer, Int, Unit>

    /**
     * Lazy-list item content; it only fits where a LazyItemScope receiver is passed, not in a Row
     * or Column.
     */
    internal val noStationPrintersItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -909139919,
            tracked = false,
            block = ComposableSingletonsScreensKt129,
        ).unchecked()

    internal val pinLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1001194538,
            tracked = false,
            block = ComposableSingletonsScreensKt130,
        ) as Function2<Composer, Int, Unit>

    /**
     * Row content; the composer finds its group by key 289061789 each time it runs.
     */
    internal val cancelOrderButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 289061789,
            tracked = false,
            block = ComposableSingletonsScreensKt131,
        ).unchecked()

    internal val clearCartButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2022721176,
            tracked = false,
            block = ComposableSingletonsScreensKt132,
        ).unchecked()

    internal val discoverReadersButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1582414630,
            tracked = false,
            block = ComposableSingletonsScreensKt133,
        ).unchecked()

    /**
     * newPinLabel, pinLabel and confirmPinLabel are three separate wrappers, so a slot switching
     * from one to another recomposes.
     */
    internal val newPinLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1529758465,
            tracked = false,
            block = ComposableSingletonsScreensKt135,
        ) as Function2<Composer, Int, Unit>

    /**
     * Row content built with unchecked() for its three arguments.
     */
    internal val simulatedReaderButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 821426459,
            tracked = false,
            block = ComposableSingletonsScreensKt136,
        ).unchecked()

    /**
     * searchIcon is a plain composable and this needs a row scope, so the two fill different
     * slots.
     */
    internal val searchButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -963254392,
            tracked = false,
            block = ComposableSingletonsScreensKt137,
        ).unchecked()

    internal val confirmPinLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2031274565,
            tracked = false,
            block = ComposableSingletonsScreensKt138,
        ) as Function2<Composer, Int, Unit>

    internal val yesButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -925684599,
            tracked = false,
            block = ComposableSingletonsScreensKt139,
        ).unchecked()

    /**
     * Lazy item content; like the other LazyItemScope fields, it is a single item, not a whole
     * list.
     */
    internal val noDisplaysItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1345383632,
            tracked = false,
            block = ComposableSingletonsScreensKt140,
        ).unchecked()

    internal val searchOrdersLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1436810649,
            tracked = false,
            block = ComposableSingletonsScreensKt141,
        ) as Function2<Composer, Int, Unit>

    /**
     * Plain composable with no receiver and its own key.
     */
    internal val quantityLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 699046988,
            tracked = false,
            block = ComposableSingletonsScreensKt142,
        ) as Function2<Composer, Int, Unit>

    internal val messageLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1671303357,
            tracked = false,
            block = ComposableSingletonsScreensKt143,
        ) as Function2<Composer, Int, Unit>

    /**
     * LazyItemScope content; passing the shared field keeps the item's content stable across
     * recompositions.
     */
    internal val noIngredientsItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -255593242,
            tracked = false,
            block = ComposableSingletonsScreensKt144,
        ).unchecked()

    internal val addSpotButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 952585507,
            tracked = false,
            block = ComposableSingletonsScreensKt146,
        ).unchecked()

    internal val addSeveralSpotsButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1019078234,
            tracked = false,
            block = ComposableSingletonsScreensKt147,
        ).unchecked()

    /**
     * A separate wrapper from printButton and printReceiptButton.
     */
    internal val printAllButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -428056450,
            tracked = false,
            block = ComposableSingletonsScreensKt148,
        ).unchecked()

    /**
     * Lazy item content; its receiver type keeps it out of Row and Box slots.
     */
    internal val noCardReadersItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 984923921,
            tracked = false,
            block = ComposableSingletonsScreensKt149,
        ).unchecked()

    /**
     * Lazy item content with a negative key, which the composer treats like any other.
     */
    internal val noSalesItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -515470456,
            tracked = false,
            block = ComposableSingletonsScreensKt150,
        ).unchecked()

    internal val exportQrListButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1276775093,
            tracked = false,
            block = ComposableSingletonsScreensKt151,
        ).unchecked()

    internal val noButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 462246085,
            tracked = false,
            block = ComposableSingletonsScreensKt152,
        ).unchecked()

    /**
     * backIcon, backIcon2 and backIcon3 are plain composables, while this needs a RowScope
     * receiver.
     */
    internal val backButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 971024899,
            tracked = false,
            block = ComposableSingletonsScreensKt153,
        ).unchecked()

    internal val amountLabel: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -865899362,
            tracked = false,
            block = ComposableSingletonsScreensKt154,
        ) as Function2<Composer, Int, Unit>

    /**
     * Row content; its key differs from backButton's, so swapping the two at one slot starts a new
     * group.
     */
    internal val nextButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2114962469,
            tracked = false,
            block = ComposableSingletonsScreensKt155,
        ).unchecked()

    internal val disconnectButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1671226013,
            tracked = false,
            block = ComposableSingletonsScreensKt3,
        ).unchecked()

    /**
     * The first of three separate back-icon wrappers; each has its own key and block, so they are
     * distinct references.
     */
    internal val backIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 786817022,
            tracked = false,
            block = ComposableSingletonsScreensKt4,
        ) as Function2<Composer, Int, Unit>

    /**
     * Not the same instance as backIcon: a call site that moves from one to the other passes a new
     * reference and the slot recomposes.
     */
    internal val backIcon2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1035896962,
            tracked = false,
            block = ComposableSingletonsScreensKt5,
        ) as Function2<Composer, Int, Unit>

    internal val drawerButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -913307775,
            tracked = false,
            block = ComposableSingletonsScreensKt6,
        ).unchecked()

    /**
     * A third wrapper beside backIcon and backIcon2, with its own key and block.
     */
    internal val backIcon3: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 379011632,
            tracked = false,
            block = ComposableSingletonsScreensKt7,
        ) as Function2<Composer, Int, Unit>

    /**
     * Plain composable; closeButton is its RowScope counterpart and has a different type.
     */
    internal val closeIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1364764425,
            tracked = false,
            block = ComposableSingletonsScreensKt8,
        ) as Function2<Composer, Int, Unit>

    internal val saveButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2111094560,
            tracked = false,
            block = ComposableSingletonsScreensKt9,
        ).unchecked()

    internal val cancelButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 588288841,
            tracked = false,
            block = ComposableSingletonsScreensKt10,
        ).unchecked()

    /**
     * A separate wrapper from deleteIcon, which has no receiver and so fits different slots.
     */
    internal val deleteButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -174188348,
            tracked = false,
            block = ComposableSingletonsScreensKt11,
        ).unchecked()

    /**
     * Row content, not interchangeable with addIcon, posItemAddIcon or cartLineAddIcon, which are
     * plain composables.
     */
    internal val addButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 686598781,
            tracked = false,
            block = ComposableSingletonsScreensKt12,
        ).unchecked()

    /**
     * Distinct from cartLineAddIcon and addIcon; each of the three is its own instance.
     */
    internal val posItemAddIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1704883475,
            tracked = false,
            block = ComposableSingletonsScreensKt14,
        ) as Function2<Composer, Int, Unit>

    internal val retryButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -575467494,
            tracked = false,
            block = ComposableSingletonsScreensKt15,
        ).unchecked()

    /**
     * refreshIcon is a plain composable while this needs a RowScope receiver, so one can't be
     * passed where the other is expected.
     */
    internal val refreshButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 455573404,
            tracked = false,
            block = ComposableSingletonsScreensKt16,
        ).unchecked()

    /**
     * Separate from posItemAddIcon even if a screen shows them alike; the composer sees different
     * keys.
     */
    internal val cartLineAddIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 16966369,
            tracked = false,
            block = ComposableSingletonsScreensKt17,
        ) as Function2<Composer, Int, Unit>

    internal val signInButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -342691587,
            tracked = false,
            block = ComposableSingletonsScreensKt18,
        ).unchecked()

    internal val signOutButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1554805179,
            tracked = false,
            block = ComposableSingletonsScreensKt19,
        ).unchecked()

    /**
     * Paired by type with cartLineLessIcon, but still a separate instance with its own key.
     */
    internal val posItemLessIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 842888982,
            tracked = false,
            block = ComposableSingletonsScreensKt20,
        ) as Function2<Composer, Int, Unit>

    internal val cartLineLessIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1190477060,
            tracked = false,
            block = ComposableSingletonsScreensKt21,
        ) as Function2<Composer, Int, Unit>

    /**
     * printIcon has two arguments and this has three, so they fill different kinds of slot.
     */
    internal val printButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 2021066643,
            tracked = false,
            block = ComposableSingletonsScreensKt22,
        ).unchecked()

    internal val exportButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 753190922,
            tracked = false,
            block = ComposableSingletonsScreensKt23,
        ).unchecked()

    /**
     * A plain composable built eagerly with the rest of the object.
     */
    internal val restaurantMenuIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -510775062,
            tracked = false,
            block = ComposableSingletonsScreensKt25,
        ) as Function2<Composer, Int, Unit>

    internal val copyAllButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 290109322,
            tracked = false,
            block = ComposableSingletonsScreensKt26,
        ).unchecked()

    /**
     * Lazy item content, one of several LazyItemScope fields meant to sit between other items of a
     * lazy list.
     */
    internal val gap14Item: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1363317303,
            tracked = false,
            block = ComposableSingletonsScreensKt27,
        ).unchecked()

    /**
     * Lazy item content; passing this shared instance keeps the item from being rebuilt from a new
     * lambda on each list recomposition.
     */
    internal val bottomGapItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1007255612,
            tracked = false,
            block = ComposableSingletonsScreensKt28,
        ).unchecked()

    /**
     * Lazy item content; it needs a LazyItemScope receiver, so it can't be placed directly in a
     * Column.
     */
    internal val dividerItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 451118757,
            tracked = false,
            block = ComposableSingletonsScreensKt29,
        ).unchecked()

    internal val addIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1739354328,
            tracked = false,
            block = ComposableSingletonsScreensKt30,
        ) as Function2<Composer, Int, Unit>

    /**
     * loadingItem, loadingBox and loadingColumn take different receiver types, so each fits only
     * its own kind of container: lazy item, Box or Column.
     */
    internal val loadingItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1085737721,
            tracked = false,
            block = ComposableSingletonsScreensKt31,
        ).unchecked()

    internal val noOpenOrdersItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 144277438,
            tracked = false,
            block = ComposableSingletonsScreensKt32,
        ).unchecked()

    internal val noHelpRequestsItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 238860396,
            tracked = false,
            block = ComposableSingletonsScreensKt33,
        ).unchecked()

    /**
     * Lazy item content with its own key.
     */
    internal val noMenuItemsItem: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 986803646,
            tracked = false,
            block = ComposableSingletonsScreensKt34,
        ).unchecked()

    internal val connectButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1672329370,
            tracked = false,
            block = ComposableSingletonsScreensKt36,
        ).unchecked()

    internal val discoverPrintersButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1762389660,
            tracked = false,
            block = ComposableSingletonsScreensKt37,
        ).unchecked()

    /**
     * editButton is row content and this is a plain composable, so the two fill different slots.
     */
    internal val editIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 130048545,
            tracked = false,
            block = ComposableSingletonsScreensKt38,
        ) as Function2<Composer, Int, Unit>

    /**
     * pairButton and unpairButton are separate wrappers; toggling between them on a flag hands the
     * slot a new reference each time.
     */
    internal val pairButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2018212650,
            tracked = false,
            block = ComposableSingletonsScreensKt39,
        ).unchecked()

    internal val unpairButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -746917623,
            tracked = false,
            block = ComposableSingletonsScreensKt40,
        ).unchecked()

    internal val testButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1228376795,
            tracked = false,
            block = ComposableSingletonsScreensKt41,
        ).unchecked()

    /**
     * Plain composable; refreshButton is the RowScope form.
     */
    internal val refreshIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1259080763,
            tracked = false,
            block = ComposableSingletonsScreensKt42,
        ) as Function2<Composer, Int, Unit>

    internal val printIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -186477788,
            tracked = false,
            block = ComposableSingletonsScreensKt43,
        ) as Function2<Composer, Int, Unit>

    internal val claimButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -960403339,
            tracked = false,
            block = ComposableSingletonsScreensKt44,
        ).unchecked()

    internal val editButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1687201015,
            tracked = false,
            block = ComposableSingletonsScreensKt45,
        ).unchecked()

    /**
     * shareButton needs a row scope, so this plain composable can't replace it.
     */
    internal val shareIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1321224380,
            tracked = false,
            block = ComposableSingletonsScreensKt47,
        ) as Function2<Composer, Int, Unit>

    internal val removeButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1885114103,
            tracked = false,
            block = ComposableSingletonsScreensKt48,
        ).unchecked()

    internal val sendButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1552470965,
            tracked = false,
            block = ComposableSingletonsScreensKt49,
        ).unchecked()

    /**
     * Plain composable with no receiver and a negative key.
     */
    internal val checkIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -305020144,
            tracked = false,
            block = ComposableSingletonsScreensKt50,
        ) as Function2<Composer, Int, Unit>

    internal val chargeButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1745688917,
            tracked = false,
            block = ComposableSingletonsScreensKt51,
        ).unchecked()

    internal val cashButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 407417901,
            tracked = false,
            block = ComposableSingletonsScreensKt52,
        ).unchecked()

    /**
     * expandIcon and collapseIcon are different references, so a slot that switches between them
     * on a flag recomposes on each switch.
     */
    internal val expandIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1619198578,
            tracked = false,
            block = ComposableSingletonsScreensKt53,
        ) as Function2<Composer, Int, Unit>

    /**
     * Separate wrapper from expandIcon, with its own key.
     */
    internal val collapseIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1836485818,
            tracked = false,
            block = ComposableSingletonsScreensKt54,
        ) as Function2<Composer, Int, Unit>

    internal val searchIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 990465148,
            tracked = false,
            block = ComposableSingletonsScreensKt55,
        ) as Function2<Composer, Int, Unit>

    internal val bluetoothIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -2043759072,
            tracked = false,
            block = ComposableSingletonsScreensKt56,
        ) as Function2<Composer, Int, Unit>

    /**
     * copyButton is the RowScope counterpart; this one fits only plain slots.
     */
    internal val copyIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1033294773,
            tracked = false,
            block = ComposableSingletonsScreensKt58,
        ) as Function2<Composer, Int, Unit>

    internal val warningIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1910844018,
            tracked = false,
            block = ComposableSingletonsScreensKt59,
        ) as Function2<Composer, Int, Unit>

    internal val moreIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -815416204,
            tracked = false,
            block = ComposableSingletonsScreensKt60,
        ) as Function2<Composer, Int, Unit>

    /**
     * Row content; three arguments, so it is built with unchecked().
     */
    internal val loadMoreButton: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1128661421,
            tracked = false,
            block = ComposableSingletonsScreensKt61,
        ).unchecked()

    /**
     * The only ColumnScope field: it fits Column content, where the block may use ColumnScope
     * modifiers such as weight, and it can't go where a RowScope or BoxScope receiver is expected.
     */
    internal val loadingColumn: Function3<ColumnScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = 89623450,
            tracked = false,
            block = ComposableSingletonsScreensKt62,
        ).unchecked()

    /**
     * Last field in declaration order, so the last wrapper built when the object initialises.
     */
    internal val chevronRightIcon: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = 1164455142,
            tracked = false,
            block = ComposableSingletonsScreensKt63,
        ) as Function2<Composer, Int, Unit>
}
