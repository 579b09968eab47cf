/*
 * Lists the actions of a math solution, each with a name and a rendered solution, and lets the
 * user expand the worked steps under one of up to two templates. Each holder tracks its selected
 * template in selectionStepLayout, and the tap listeners change it. The title taps pick a template
 * and collapse the steps. A tap on the step header then inflates the step views for the chosen
 * template into the row's LinearLayout, or collapses it again. Step views are rebuilt on every
 * expansion.
 */
package com.talmelia.fastpdfconverter.scanner.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talmelia.fastpdfconverter.R;
import com.talmelia.fastpdfconverter.databinding.ListItemMathViewSolutionBinding;
import com.talmelia.fastpdfconverter.scanner.model.MathSolution;

import java.util.ArrayList;
import java.util.List;

import katex.hourglass.in.mathlib.MathView;

public class MathSolutionAdapter extends RecyclerView.Adapter<MathSolutionAdapter.MathSolutionViewHolder> {

    Context context;
    List<MathSolution.Action> actionsList;

    public MathSolutionAdapter(Context context) {
        this.context = context;
        this.actionsList = new ArrayList<>();
    }

    public void setStepsList(List<MathSolution.Action> actionsList) {
        // Keeps the caller's list by reference instead of copying it, and redraws every row.
        this.actionsList = actionsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MathSolutionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MathSolutionViewHolder(ListItemMathViewSolutionBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MathSolutionViewHolder holder, int position) {
        MathSolution.Action action = actionsList.get(position);
        holder.binding.actionName.setText(action.getActionName());
        holder.binding.solution.setDisplayText(action.getSolution());

        // A recycled holder starts collapsed with the first template marked, and the branches
        // below choose that template when the row has one.
        holder.selectionStepLayout = -1;
        holder.binding.solutionSteps.setVisibility(View.GONE);
        holder.binding.selectTemplate1.setVisibility(View.VISIBLE);
        holder.binding.selectTemplate2.setVisibility(View.GONE);
        // Only the first two templates can be chosen; a third or later template is never shown.
        if (action.getTemplateSteps().size() > 1) {
            holder.binding.setStepLayout.setVisibility(View.VISIBLE);
            holder.binding.stepLayout.setVisibility(View.VISIBLE);
            holder.selectionStepLayout = 0;
            holder.binding.templateTitle1.setText(action.getTemplateSteps().get(0).getTemplateName());
            holder.binding.templateTitle2.setText(action.getTemplateSteps().get(1).getTemplateName());
        } else if (action.getTemplateSteps().size() > 0) {
            // A single template needs no selector, so it is hidden but still selected, and the
            // steps can be expanded.
            holder.binding.setStepLayout.setVisibility(View.GONE);
            holder.binding.stepLayout.setVisibility(View.GONE);
            holder.selectionStepLayout = 0;
        } else {
            // With no templates, selectionStepLayout stays -1, so the expand tap only ever
            // collapses.
            holder.binding.stepLayout.setVisibility(View.GONE);
            holder.binding.setStepLayout.setVisibility(View.GONE);
        }


        // The listeners are set again on every bind so that they capture this row's action; a
        // recycled holder would otherwise expand the steps of its earlier row.
        holder.binding.solutionStepLayout.setOnClickListener(view -> {
            // Expands only when collapsed and a template is selected; in any other case the tap
            // hides the steps.
            if ((holder.binding.solutionSteps.getVisibility() == View.GONE) && holder.selectionStepLayout > -1) {
                holder.binding.solutionSteps.setVisibility(View.VISIBLE);
                setSolutionSteps(action.getTemplateSteps().get(holder.selectionStepLayout).getSteps(), holder.binding.solutionSteps);
            } else {
                holder.binding.solutionSteps.setVisibility(View.GONE);
            }
        });
        holder.binding.templateTitle1.setOnClickListener(view -> {
            // Collapsing here means the next expansion rebuilds the steps for the newly chosen
            // template instead of leaving the old template's steps visible.
            holder.selectionStepLayout = 0;
            holder.binding.solutionSteps.setVisibility(View.GONE);
            holder.binding.selectTemplate1.setVisibility(View.VISIBLE);
            holder.binding.selectTemplate2.setVisibility(View.GONE);
        });
        holder.binding.templateTitle2.setOnClickListener(view -> {
            holder.selectionStepLayout = 1;
            holder.binding.solutionSteps.setVisibility(View.GONE);
            holder.binding.selectTemplate1.setVisibility(View.GONE);
            holder.binding.selectTemplate2.setVisibility(View.VISIBLE);
        });
    }

    public void setSolutionSteps(List<MathSolution.Steps> stepList, LinearLayout solutionStepLayout){
        // Clears the previous steps first, so repeated expansions do not stack duplicates. An
        // empty list leaves the layout blank.
        solutionStepLayout.removeAllViews();
        for (int i =0;i<stepList.size();i++){
            MathSolution.Steps steps = stepList.get(i);
            LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, so the step layout's own root layout params are dropped and
            // addView gives it the LinearLayout's defaults.
            View view = vi.inflate(R.layout.layout_solution_step, null);

            MathView prevExpressionView = view.findViewById(R.id.prevExpression);
            MathView stepView = view.findViewById(R.id.step);
            prevExpressionView.setDisplayText(steps.getPrevExpression());
            stepView.setDisplayText(steps.getStep());

            solutionStepLayout.addView(view);
        }
    }


    @Override
    public int getItemCount() {
        return actionsList.size();
    }

    public class MathSolutionViewHolder extends RecyclerView.ViewHolder {

        ListItemMathViewSolutionBinding binding;
        /**
         * Template index of this row. -1 means the row has no template, and then the steps
         * cannot be expanded. Binding a row with templates sets it to 0, the template marked in
         * the layout, and template taps set it to 0 or 1.
         */
        int selectionStepLayout = -1;

        public MathSolutionViewHolder(ListItemMathViewSolutionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
